/*
 * Stand-in for Compose's ComposeView: setContent keeps the content, and each read of nodes
 * composes it with the stand-in composer, so what the view shows now (after a state change too)
 * can be read back.
 */
package androidx.compose.ui.platform

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class ComposeView(context: Context) : FrameLayout(context) {
    private var content: @Composable () -> Unit = {}

    val nodes: List<Composer.Node>
        get() = Composer(context).also { composer -> Composer.composing(composer) { content() } }.nodes

    fun setContent(content: @Composable () -> Unit) {
        this.content = content
    }
}
