/*
 * Stand-in for the ad SDK's debug assertions. When enabled (setting: system property
 * yandex.assert=true), check() holds every caller to the first thread that called it.
 */
package assertion

object Assert {
    @Volatile private var owner: Thread? = null

    fun isEnabled() = System.getProperty("yandex.assert") == "true"

    fun check() {
        val current = Thread.currentThread()
        synchronized(this) { if (owner == null) owner = current }
        if (owner !== current) throw AssertionError("called from ${current.name}, owned by ${owner?.name}")
    }
}
