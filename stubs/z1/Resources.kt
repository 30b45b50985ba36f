/* Stand-in for Compose's painterResource (z1.c_2) and stringResource (z1.d_2). */
package z1

/** A drawable resource to draw. */
class Painter(val resId: Int)

object c_2 {
    @JvmStatic fun c(resId: Int, composer: r0.j_2, changed: Int) = Painter(resId)
}

object d_2 {
    fun b(resId: Int, composer: r0.j_2, changed: Int): String = composer.context.getString(resId)
}
