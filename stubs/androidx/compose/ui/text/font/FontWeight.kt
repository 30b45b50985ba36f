/* Stand-in for Compose's FontWeight. */
package androidx.compose.ui.text.font

/**
 * Private here, unlike Compose, whose constructor is public and accepts weights 1 to 1000.
 */
class FontWeight private constructor(val weight: Int) {
    companion object {
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val Bold = FontWeight(700)
    }
}
