/*
 * Blocks the ThreadManager queue with a task that waits on a latch. It then advances the main
 * looper 61 seconds three times, with a real one-second sleep each time. It expects a report
 * starting with 4001 and none starting with 4002 or 4003. The finally block frees the queue for
 * later tests.
 */
package analytics

import analytics.SdkTestSupport.await
import android.os.Looper
import com.nf.solitaire.TestApp
import java.time.Duration
import logging.LogManager
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import taskqueue.ThreadManager

@RunWith(RobolectricTestRunner::class)
class DataTowerMonitorTest {
    @Test
    fun monitorReportsAQueueThatStopsRunning() {
        TestApp.start()
        val reports = LogManager.getInstance().reports
        val release = java.util.concurrent.CountDownLatch(1)
        ThreadManager.getInstance().postRunnable { release.await() }
        try {
            repeat(3) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
                Thread.sleep(1000)
            }
            await("stuck report") { reports.any { it.startsWith("4001 ") } }
            assertFalse(reports.any { it.startsWith("4002 ") || it.startsWith("4003 ") })
        } finally {
            release.countDown()
        }
    }
}
