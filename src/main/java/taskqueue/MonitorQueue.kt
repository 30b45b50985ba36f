/*
 * Watches three other task queues for stalls. After startMonitoring, this queue runs a cycle: it
 * checks the stored event count and posts a reset task to each watched queue. Sixty seconds later,
 * via the main looper, it posts a check back onto itself. The check logs the stack of any watched
 * thread whose reset has not run, marks all three as waiting, and starts the next cycle while
 * started is true.
 */
package taskqueue

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import event.AnalyticsEvent
import kotlinx.coroutines.runBlocking
import logging.LogManager

class MonitorQueue : TaskQueue("MonitorQueue") {
    // 1 once the watched queue has run its reset task, 2 while a check still waits for it
    @Volatile
    private var queueState1 = 1
    @Volatile
    private var queueState2 = 1
    @Volatile
    private var queueState3 = 1
    private var started = false

    fun startMonitoring() {
        if (started) return
        // The flag is set before the post, so a second call returns at once even if the first
        // cycle has not run yet.
        started = true
        postRunnable {
            runInitialCheck(this@MonitorQueue)
        }
    }

    fun logUploadFailure(cnt: Int, info : String? = "") {
        LogManager.getInstance().logWithDetail(
            cnt,
            info,
            "throw exception when send meassage to upload data ",
            2
        )
    }

    fun checkAdTracking(context: Context) {
        try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // With limit-ad-tracking on, this logs 2015; with it off, or when the lookup throws an
            // Exception, it logs 2016.
            if (info.isLimitAdTrackingEnabled) {
                LogManager.getInstance().log(2015, "")
            } else {
                LogManager.getInstance().log(2016, "")
            }
        } catch (e: java.lang.Exception) {
            LogManager.getInstance().log(2016, "")
        }
    }

    fun checkDbCount() {
        // reports when the stored event count is above 100
        val c = runBlocking {
            AnalyticsEvent.getInstance()?.let {
                it.queryEventCount()?.deferred?.await()
            }
        }
        c?.let { count ->
            if (count > 100) {
                LogManager.getInstance().log(2014, "")
            }
        }
    }

    fun scheduleMonitors() {
        checkDbCount()
        // Each reset runs only after the watched queue gets through its earlier work, so a state
        // still at 2 at the next check means that queue has not reached this task within the
        // minute.
        ThreadManager.getInstance().postRunnable {
            resetState1()
        }
        EventQueueManager.getInstance().postRunnable {
            resetState2()
        }
        AppVersionUtils.getInstance().postRunnable {
            resetState3()
        }
        // The delay goes through the main looper, and then the check is posted back onto this
        // queue.
        Handler(Looper.getMainLooper()).postDelayed({
            runPeriodicCheck(this@MonitorQueue)
        }, 60000)
    }

    companion object {
        @Volatile
        private var instance: MonitorQueue? = null

        fun getInstance(): MonitorQueue? {
            if (instance == null) {
                synchronized(MonitorQueue::class.java) {
                    if (instance == null) {
                        instance = MonitorQueue()
                    }
                }
            }
            return instance
        }

        private fun runPeriodicCheck(m:MonitorQueue){
            getInstance()?.postRunnable { reportStuckQueues(m)}
        }

        private fun postCountCheck(m:MonitorQueue){
            m.scheduleMonitors()
        }

        private fun resetState1() {
            getInstance()?.queueState1 = 1
        }

        private fun resetState2() {
            getInstance()?.queueState2 = 1
        }
        private fun resetState3() {
            getInstance()?.queueState3 = 1
        }

        private fun runInitialCheck(m:MonitorQueue)  {
            m.scheduleMonitors()
        }

        private fun reportStuckQueues(m:MonitorQueue) {
            // For example, if EventQueueManager's queue stayed blocked since the last cycle,
            // queueState2 is still 2, so 4002 is logged with that thread's frames joined by
            // newlines.
            if (m.queueState1 != 1) {
                LogManager.getInstance().log(4001, ThreadManager.getInstance().getQueueThread().stackTrace.joinToString("\n"))
            }
            if (m.queueState2 != 1) {
                LogManager.getInstance().log(4002, EventQueueManager.getInstance().getQueueThread().stackTrace.joinToString("\n"))
            }
            if (m.queueState3 != 1) {
                LogManager.getInstance().log(4003, AppVersionUtils.getInstance().getQueueThread().stackTrace.joinToString("\n"))
            }
            // These are marked as waiting before the next cycle is posted, so the resets that
            // cycle posts land after this write and are not overwritten by it.
            m.queueState1 = 2
            m.queueState2 = 2
            m.queueState3 = 2
            if (m.started) {
                getInstance()?.postRunnable { postCountCheck(m) }
            }
        }

    }

}
