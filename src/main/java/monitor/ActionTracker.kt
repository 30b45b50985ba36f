package monitor

import android.os.SystemClock
import app.time.Logger
import java.util.concurrent.ConcurrentHashMap

enum class TrackAction { GETDTIDBEGIN, GETDTIDEND, GETSRVTIMEBEGIN, GETSRVTIMEEND }

/**
 * Milestones of the SDK's steps: an END logs how long its step took since the BEGIN.
 */
object ActionTracker {
    private val begun = ConcurrentHashMap<String, Long>()

    fun trackAction(action: TrackAction) {
        val step = action.name.removeSuffix("BEGIN").removeSuffix("END")
        if (action.name.endsWith("BEGIN")) {
            begun[step] = SystemClock.elapsedRealtime()
        } else {
            begun.remove(step)?.let { Logger.debug("DataTower", "$step took ${SystemClock.elapsedRealtime() - it} ms") }
        }
    }
}
