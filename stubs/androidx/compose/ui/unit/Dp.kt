/* Stand-in for Compose's Dp and sp (a TextUnit, carried as a Long). */
package androidx.compose.ui.unit

class Dp(val value: Int)

val Int.dp get() = Dp(this)

val Int.sp: Long get() = toLong()
