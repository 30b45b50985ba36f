/* Stand-in for Compose's colours (carried as ARGB Longs) and shapes. */
package androidx.compose.ui.graphics

class Color private constructor() {
    companion object {
        val White: Long = 0xFFFFFFFFL
    }
}

fun Color(argb: Long) = argb

interface Shape

val RectangleShape: Shape = object : Shape {}
