/*
 * Runs posted blocks one at a time, in order, on a single daemon thread named after the queue.
 * Coroutines launched in this scope run on that same thread. A block that throws an Exception is
 * logged, and the next block still runs.
 */
package taskqueue

import app.time.Logger
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * A named work queue on one thread of its own, also a coroutine scope on that thread.
 */
open class TaskQueue(val name: String) : CoroutineScope {
    @Volatile
    private var thread: Thread? = null
    /**
     * The thread factory records the thread it creates so that getQueueThread can return it.
     */
    private val executor = Executors.newSingleThreadExecutor { r ->
        Thread(r, name).apply {
            // A daemon thread, so a queue never keeps the process alive.
            isDaemon = true
            thread = this
        }
    }

    /**
     * The SupervisorJob keeps one failed coroutine from cancelling the others in this scope.
     */
    override val coroutineContext: CoroutineContext = executor.asCoroutineDispatcher() + SupervisorJob()

    fun postRunnable(block: () -> Unit) {
        executor.execute {
            try {
                block()
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    /**
     * The thread does not exist until the first task runs, so an empty task is submitted and
     * awaited to create it.
     */
    fun getQueueThread(): Thread = thread ?: executor.submit { }.get().let { thread!! }
}
