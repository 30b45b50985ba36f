/* Stand-in for Compose Material's Button and ButtonDefaults: a button leaf labelled by its content. */
package androidx.compose.material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

class ButtonColors(val background: Long, val content: Long)

object ButtonDefaults {
    fun buttonColors(backgroundColor: Long, contentColor: Long) = ButtonColors(backgroundColor, contentColor)
}

/**
 * Ignores modifier, shape, colors and padding, unlike Compose, where they style the button.
 */
fun Button(
    onClick: () -> Unit,
    modifier: Modifier,
    shape: Shape,
    colors: ButtonColors,
    contentPadding: PaddingValues,
    content: () -> Unit
) {
    val nodes = Composer.current().nodes
    val start = nodes.size
    content()
    nodes.add(start, Composer.Node("button", nodes.drop(start).joinToString(" ") { it.value }, onClick))
}
