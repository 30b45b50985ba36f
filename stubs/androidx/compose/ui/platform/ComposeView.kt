/*
 * Stand-in for Compose's ComposeView: setContent keeps the content, and each read of nodes
 * composes it with the stand-in composer, so what the view shows now (after a state change too)
 * can be read back.
 */
package androidx.compose.ui.platform

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import r0.j_2

class ComposeView(context: Context) : FrameLayout(context) {
    private var content: @Composable () -> Unit = {}

    val nodes: List<j_2.Node>
        get() = j_2(context).also { composer -> j_2.composing(composer) { content() } }.nodes

    fun setContent(content: @Composable () -> Unit) {
        this.content = content
    }
}
