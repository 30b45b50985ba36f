package app.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import org.json.JSONObject

object EventSyncUtils {
    /** A unique id for one event. */
    fun generateEventSyn(): String = UUID.randomUUID().toString().replace("-", "")

    fun getSessionId(): String = UUID.randomUUID().toString()

    /**
     * Copies the source's entries into the target (the source wins); dates are written as text in
     * the zone given (the default zone when null).
     */
    fun mergeProperties(source: JSONObject?, target: JSONObject, timeZone: TimeZone?) {
        if (source == null) return
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).apply { this.timeZone = timeZone ?: TimeZone.getDefault() }
        for (key in source.keys()) {
            val value = source.get(key)
            target.put(key, if (value is Date) format.format(value) else value)
        }
    }
}
