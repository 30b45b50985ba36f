/* Stand-in for Compose's painterResource. */
package androidx.compose.ui.res

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

/**
 * Only wraps the id, while Compose loads the drawable itself.
 */
fun painterResource(resId: Int, composer: Composer, changed: Int) = Painter(resId)
