/* Stand-in for Compose's composable-lambda factories (y0.c_2): the lambda itself is the composable. */
package y0

object c_2 {
    @JvmStatic fun c(key: Int, tracked: Boolean, block: Any): Any = block
    @JvmStatic fun <T> b(composer: r0.j_2, key: Int, tracked: Boolean, block: T): T = block
}
