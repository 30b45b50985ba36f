/*
 * Stand-in for Compose's Modifier (c1.g_2, also named androidx.compose.ui.Modifier) and
 * Alignment (c1.a_2): a modifier is the list of what was applied, click handlers included.
 */
package c1

interface g_2 {
    val elements: List<Any>

    fun then(element: Any): g_2 = Chain(elements + element)

    /** The empty modifier. */
    companion object U7 : g_2 {
        override val elements: List<Any> get() = emptyList()
    }

    class Chain(override val elements: List<Any>) : g_2
    class Clickable(val onClick: () -> Unit)
}

/** The click handler a clickable modifier carries, if any. */
fun g_2.clickHandler(): (() -> Unit)? = elements.filterIsInstance<g_2.Clickable>().lastOrNull()?.onClick

class a_2 private constructor(val name: String) {
    companion object a {
        fun a() = a_2("Center")
        fun c() = a_2("TopEnd")
    }
}
