package app.events

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/**
 * Duration timers by event name, for #event_duration.
 */
class EventTimerRegistry private constructor() {
    class EventTimer(private val startedAt: Long) {
        fun getDuration(): Long = SystemClock.elapsedRealtime() - startedAt
    }

    private val timers = ConcurrentHashMap<String, EventTimer>()

    fun getEventTimer(eventName: String?): EventTimer? = eventName?.let { timers[it] }

    companion object {
        private val instance = EventTimerRegistry()

        fun getInstance() = instance
    }
}
