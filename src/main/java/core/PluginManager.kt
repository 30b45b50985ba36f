package core

import android.content.Context
import taskqueue.MonitorQueue

/**
 * Starts what runs beside the SDK once it is initialised: the queue monitor.
 */
class PluginManager private constructor() {
    fun init(context: Context) {
        MonitorQueue.getInstance()?.startMonitoring()
    }

    companion object {
        private val instance = PluginManager()

        fun getInstance() = instance
    }
}
