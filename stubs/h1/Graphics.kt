/* Stand-in for Compose's colours (h1.b2_2, h1.d2_2, carried as ARGB Longs) and shapes (h1.e3_2, h1.z2_2). */
package h1

class b2_2 {
    companion object b {
        /** White */
        fun g(): Long = 0xFFFFFFFFL
    }
}

object d2_2 {
    fun d(argb: Long) = argb
}

interface e3_2

object z2_2 {
    private val rectangle = object : e3_2 {}
    fun a(): e3_2 = rectangle
}
