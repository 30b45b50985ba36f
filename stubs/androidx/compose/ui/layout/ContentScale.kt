/* Stand-in for Compose's ContentScale. */
package androidx.compose.ui.layout

class ContentScale private constructor(val name: String) {
    companion object {
        val Crop = ContentScale("Crop")
    }
}
