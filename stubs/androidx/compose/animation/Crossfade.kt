/* Stand-in for Compose's Crossfade: shows the content of the target state. */
package androidx.compose.animation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

fun Crossfade(
    target: Boolean,
    modifier: Modifier,
    animationSpec: Any?,
    content: (Boolean, Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) = content(target, composer, 0)
