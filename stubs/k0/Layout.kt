/* Stand-in for Compose's BoxScope (k0.h_2), padding (k0.f0_2) and size modifiers (k0.q0_2). */
package k0

import c1.g_2
import o2.h_2 as Dp

interface h_2 {
    fun b(modifier: g_2, alignment: c1.a_2): g_2 = modifier.then(alignment)
}

class PaddingValues(val all: Dp)

object f0_2 {
    fun c(all: Dp) = PaddingValues(all)
    fun f(modifier: g_2, all: Dp): g_2 = modifier.then(PaddingValues(all))
}

object q0_2 {
    fun k(modifier: g_2): g_2 = modifier.then("fillMaxWidth")
    fun l(modifier: g_2, height: Dp): g_2 = modifier.then("height ${height.value}")
    fun n(modifier: g_2?, size: Dp): g_2 = (modifier ?: g_2.U7).then("size ${size.value}")
    fun p(modifier: g_2, width: Dp, height: Dp): g_2 = modifier.then("size ${width.value}x${height.value}")
}
