/* Stand-in for Compose's clip modifier (e1.c_2). */
package e1

object c_2 {
    fun a(modifier: c1.g_2, shape: h1.e3_2): c1.g_2 = modifier.then(shape)
}
