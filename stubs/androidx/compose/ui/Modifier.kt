/*
 * Stand-in for Compose's Modifier: a modifier is the list of what was applied, click handlers
 * included.
 */
package androidx.compose.ui

interface Modifier {
    val elements: List<Any>

    fun then(element: Any): Modifier = Chain(elements + element)

    /** The empty modifier. */
    companion object : Modifier {
        override val elements: List<Any> get() = emptyList()
    }

    class Chain(override val elements: List<Any>) : Modifier
    class Clickable(val onClick: () -> Unit)
}

/** The click handler a clickable modifier carries, if any. */
fun Modifier.clickHandler(): (() -> Unit)? = elements.filterIsInstance<Modifier.Clickable>().lastOrNull()?.onClick
