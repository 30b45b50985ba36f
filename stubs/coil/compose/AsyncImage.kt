/* Stand-in for the image loader's AsyncImage: an image leaf recording its URL; nothing is fetched. */
package coil.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.clickHandler
import androidx.compose.ui.layout.ContentScale

fun AsyncImage(
    model: String,
    contentDescription: String,
    modifier: Modifier,
    transform: Any?,
    onState: Any?,
    alignment: Any?,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: Any?,
    filterQuality: Int,
    composer: Composer,
    changed: Int,
    defaults: Int
) = composer.add("image", model, modifier.clickHandler())
