/* Stand-in for Compose's RoundedCornerShape (m0.f_2, made by m0.g_2). */
package m0

class f_2(val corner: o2.h_2) : h1.e3_2

object g_2 {
    fun c(corner: o2.h_2) = f_2(corner)
}
