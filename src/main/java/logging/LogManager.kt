package logging

import app.time.Logger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's internal error and metric reports, by numeric code: logged and kept. monitor.LogManager
 * and report.ErrorReporter are this class.
 */
class LogManager private constructor() {
    /** Every report so far: "code message detail". */
    val reports = CopyOnWriteArrayList<String>()

    fun log(code: Int, message: String?, detail: String = "", level: Int = 1) {
        reports += "$code $message $detail".trim()
        Logger.warn("DataTower", "[$level] $code $message $detail")
    }

    fun reportError(code: Int, message: String, detail: String = "") = log(code, message, detail, 2)

    fun logWithDetail(code: Int, info: String?, detail: String, level: Int) = log(code, info, detail, level)

    fun report(code: Int, message: String?, detail: String, level: Int) = log(code, message, detail, level)

    companion object {
        private val instance = LogManager()

        fun getInstance() = instance
    }
}
