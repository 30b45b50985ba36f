/* Stand-in for the image loader's AsyncImage (b5.i_2): an image leaf recording its URL; nothing is fetched. */
package b5

import c1.clickHandler

object i_2 {
    fun a(
        model: String,
        contentDescription: String,
        modifier: c1.g_2,
        transform: Any?,
        onState: Any?,
        alignment: Any?,
        contentScale: u1.e_2,
        alpha: Float,
        colorFilter: Any?,
        filterQuality: Int,
        composer: r0.j_2,
        changed: Int,
        defaults: Int
    ) = composer.add("image", model, modifier.clickHandler())
}
