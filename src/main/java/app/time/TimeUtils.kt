package app.time

import java.util.TimeZone

object TimeUtils {
    /** The zone's offset from UTC at that time, in hours (the default zone when null). */
    fun zoneOffset(timeMillis: Long, timeZone: TimeZone?): Double =
        (timeZone ?: TimeZone.getDefault()).getOffset(timeMillis) / 3_600_000.0
}
