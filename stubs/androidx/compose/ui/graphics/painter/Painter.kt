/* Stand-in for Compose's Painter: a drawable resource to draw. */
package androidx.compose.ui.graphics.painter

class Painter(val resId: Int)
