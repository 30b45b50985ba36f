/* Stand-in for Compose Material's Button (p0.d_2) and ButtonDefaults (p0.b_2): a button leaf labelled by its content. */
package p0

import r0.j_2

class ButtonColors(val background: Long, val content: Long)

class b_2 {
    companion object a {
        fun i(background: Long, content: Long) = ButtonColors(background, content)
    }
}

object d_2 {
    fun a(
        onClick: () -> Unit,
        modifier: c1.g_2,
        shape: h1.e3_2,
        colors: ButtonColors,
        contentPadding: k0.PaddingValues,
        content: () -> Unit
    ) {
        val nodes = j_2.current().nodes
        val start = nodes.size
        content()
        nodes.add(start, j_2.Node("button", nodes.drop(start).joinToString(" ") { it.value }, onClick))
    }
}
