package app.events

import android.os.SystemClock

/**
 * Duration timers by event name, for #event_duration. Nothing in this SDK starts a timer, so no
 * event has one.
 */
class EventTimerRegistry private constructor() {
    class EventTimer(private val startedAt: Long) {
        fun getDuration(): Long = SystemClock.elapsedRealtime() - startedAt
    }

    fun getEventTimer(eventName: String?): EventTimer? = null

    companion object {
        private val instance = EventTimerRegistry()

        fun getInstance() = instance
    }
}
