/*
 * Stand-in for the Compose runtime under the lowered names the native-ad fragments call:
 * r0.j_2 is the composer, r0.l_2 the trace hooks. Not Compose: the composer runs every body (it
 * never skips), keeps the restart scopes it is handed, and records the text, image and button
 * leaves a composition shows, so a ComposeView can be read back.
 */
package r0

import android.content.Context

class j_2(val context: Context) {
    /** One leaf the composition shows: "text", "image", "button" or "video", what it shows, and its click handler. */
    data class Node(val kind: String, val value: String, val onClick: (() -> Unit)?)

    /** Returned by endRestartGroup: where a group registers how it is re-run. */
    class RestartScope(private val owner: j_2) {
        fun a(block: (j_2, Int) -> Unit) {
            owner.restartScopes += block
        }
    }

    val nodes = mutableListOf<Node>()
    val restartScopes = mutableListOf<(j_2, Int) -> Unit>()
    private val groups = ArrayDeque<Int>()

    /** startRestartGroup */
    fun p(key: Int): j_2 {
        groups.addLast(key)
        return this
    }

    /** endRestartGroup */
    fun r(): RestartScope? {
        groups.removeLastOrNull()
        return RestartScope(this)
    }

    /** startReplaceableGroup / endReplaceableGroup */
    fun B(key: Int) {
        groups.addLast(key)
    }

    fun L() {
        groups.removeLastOrNull()
    }

    /** changed(Any?) and changed(Boolean): every argument counts as changed. */
    fun h(value: Any?) = true
    fun i(value: Boolean) = true

    /** skipping: never, so skipToGroupEnd is never reached. */
    fun a() = false
    fun e() {}

    fun add(kind: String, value: String, onClick: (() -> Unit)?) {
        nodes += Node(kind, value, onClick)
    }

    companion object {
        private val running = ThreadLocal<j_2?>()

        /** The composer of the composition running on this thread, for calls that take none. */
        fun current(): j_2 = running.get() ?: error("not composing")

        fun composing(composer: j_2, content: () -> Unit) {
            val previous = running.get()
            running.set(composer)
            try {
                content()
            } finally {
                running.set(previous)
            }
        }
    }
}

object l_2 {
    @JvmStatic fun O() = false
    @JvmStatic fun Z(key: Int, dirty1: Int, dirty2: Int, info: String) {}
    @JvmStatic fun Y() {}
}
