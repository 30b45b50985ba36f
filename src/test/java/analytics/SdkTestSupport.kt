package analytics

import android.os.Looper
import datatower.CollectionServer
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** The collection server the SDK of this test JVM uploads to, and waiting for its threads. */
object SdkTestSupport {
    val server: CollectionServer by lazy {
        CollectionServer(0).also { System.setProperty("dt.server", it.url()) }
    }

    /** Runs the main looper until the condition holds (the SDK's queues run on their own threads). */
    fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun uploaded(name: String): List<JSONObject> =
        server.received().map { JSONObject(it) }.filter { it.optString("#event_name") == name }
}
