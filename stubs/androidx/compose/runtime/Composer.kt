/*
 * Stand-in for the Compose runtime's composer and trace hooks that the native-ad fragments call in
 * lowered form. Not Compose: the composer runs every body (it never skips), keeps the restart
 * scopes it is handed, and records the text, image and button leaves a composition shows, so a
 * ComposeView can be read back.
 */
package androidx.compose.runtime

import android.content.Context

class Composer(val context: Context) {
    /** One leaf the composition shows: "text", "image", "button" or "video", what it shows, and its click handler. */
    data class Node(val kind: String, val value: String, val onClick: (() -> Unit)?)

    /** Returned by endRestartGroup: where a group registers how it is re-run. */
    class ScopeUpdateScope(private val owner: Composer) {
        fun updateScope(block: (Composer, Int) -> Unit) {
            owner.restartScopes += block
        }
    }

    val nodes = mutableListOf<Node>()
    val restartScopes = mutableListOf<(Composer, Int) -> Unit>()
    private val groups = ArrayDeque<Int>()

    fun startRestartGroup(key: Int): Composer {
        groups.addLast(key)
        return this
    }

    fun endRestartGroup(): ScopeUpdateScope? {
        groups.removeLastOrNull()
        return ScopeUpdateScope(this)
    }

    fun startReplaceableGroup(key: Int) {
        groups.addLast(key)
    }

    fun endReplaceableGroup() {
        groups.removeLastOrNull()
    }

    /** Every argument counts as changed. */
    fun changed(value: Any?) = true
    fun changed(value: Boolean) = true

    /** Never, so skipToGroupEnd is never reached. */
    val skipping get() = false
    fun skipToGroupEnd() {}

    fun add(kind: String, value: String, onClick: (() -> Unit)?) {
        nodes += Node(kind, value, onClick)
    }

    companion object {
        private val running = ThreadLocal<Composer?>()

        /** The composer of the composition running on this thread, for calls that take none. */
        fun current(): Composer = running.get() ?: error("not composing")

        fun composing(composer: Composer, content: () -> Unit) {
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

fun isTraceInProgress() = false
fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) {}
fun traceEventEnd() {}
