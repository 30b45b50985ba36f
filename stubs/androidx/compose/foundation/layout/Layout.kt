/* Stand-in for Compose's BoxScope, padding and size modifiers. */
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = then(alignment)
}

class PaddingValues(val all: Dp)

fun Modifier.padding(all: Dp): Modifier = then(PaddingValues(all))

/**
 * Ignores fraction, unlike Compose, which fills only that share of width.
 */
fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = then("fillMaxWidth")
fun Modifier.height(height: Dp): Modifier = then("height ${height.value}")
fun Modifier?.size(size: Dp): Modifier = (this ?: Modifier).then("size ${size.value}")
fun Modifier.size(width: Dp, height: Dp): Modifier = then("size ${width.value}x${height.value}")
