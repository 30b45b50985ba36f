/* Stand-in for Compose's Crossfade (f0.g_2): shows the content of the target state. */
package f0

object g_2 {
    fun b(
        target: Boolean,
        modifier: c1.g_2,
        animationSpec: Any?,
        content: (Boolean, r0.j_2, Int) -> Unit,
        composer: r0.j_2,
        changed: Int,
        defaults: Int
    ) = content(target, composer, 0)
}
