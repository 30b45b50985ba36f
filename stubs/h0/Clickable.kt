/* Stand-in for Compose's clickable modifier (h0.h_2). */
package h0

object h_2 {
    fun e(modifier: c1.g_2, onClick: () -> Unit): c1.g_2 = modifier.then(c1.g_2.Clickable(onClick))
}
