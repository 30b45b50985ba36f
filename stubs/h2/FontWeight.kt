/* Stand-in for Compose's FontWeight (h2.a0_2). */
package h2

class a0_2 private constructor(val weight: Int) {
    companion object c {
        fun e() = a0_2(400)
        fun g() = a0_2(500)
        fun h() = a0_2(700)
    }
}
