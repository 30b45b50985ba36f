/*
 * Stand-in for Compose's ComposeView: setContent composes at once with the stand-in composer, and
 * what the composition shows can be read back from nodes.
 */
package androidx.compose.ui.platform

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import r0.j_2

class ComposeView(context: Context) : FrameLayout(context) {
    var nodes: List<j_2.Node> = emptyList()
        private set

    fun setContent(content: @Composable () -> Unit) {
        val composer = j_2(context)
        j_2.composing(composer) { content() }
        nodes = composer.nodes
    }
}
