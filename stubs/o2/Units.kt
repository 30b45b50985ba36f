/* Stand-in for Compose's Dp (o2.h_2) and sp (o2.r_2, a TextUnit carried as a Long). */
package o2

class h_2 private constructor(val value: Int) {
    companion object {
        fun h(value: Int) = h_2(value)
    }
}

object r_2 {
    fun d(value: Int): Long = value.toLong()
}
