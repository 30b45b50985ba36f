package taskqueue

import android.content.Context

/** The SDK's main queue: event building, properties, the DT id. */
class ThreadManager private constructor() : TaskQueue("ThreadManager") {
    fun post(block: () -> Unit) = postRunnable(block)

    fun execute(block: () -> Unit) = postRunnable(block)

    companion object {
        private val queue by lazy { ThreadManager() }

        fun getInstance() = queue
    }
}

/** The event store's queue. */
class EventQueueManager private constructor() : TaskQueue("EventQueueManager") {
    companion object {
        private val queue by lazy { EventQueueManager() }

        fun getInstance() = queue
    }
}

/** The upload queue. */
class AppVersionUtils private constructor() : TaskQueue("AppVersionUtils") {
    companion object {
        private val queue by lazy { AppVersionUtils() }

        fun getInstance() = queue
    }
}

/** Hands side work to the queue it belongs on. */
class QueueManager private constructor() {
    /** No usable advertising id: the monitor checks the ad-tracking state. */
    fun onAdvertisingIdUnavailable(context: Context) {
        MonitorQueue.getInstance()?.let { it.postRunnable { it.checkAdTracking(context) } }
    }

    companion object {
        private val instance = QueueManager()

        fun getInstance(): QueueManager? = instance
    }
}
