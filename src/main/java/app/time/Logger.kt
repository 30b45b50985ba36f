/*
 * Sends the SDK's messages to Android's log under a tag that Config can change. Warnings, errors
 * and exceptions always print. Debug and info messages print only when config().enabled is true.
 */
package app.time

import android.util.Log

/**
 * The SDK's log. config() switches it; util.Logger is this object.
 */
object Logger {
    class Config {
        var enabled = false
        var consoleEnabled = false
        var level = 0
        internal var tag = "DataTower"

        fun setTag(tag: String) {
            this.tag = tag
        }
    }

    private val config = Config()

    fun config() = config

    fun logException(e: Throwable) {
        Log.e(config.tag, e.toString(), e)
    }

    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun warn(msg: String) = warn(config.tag, msg)

    fun error(msg: String) {
        Log.e(config.tag, msg)
    }

    fun debug(tag: String, msg: Any?) {
        if (config.enabled) Log.d(tag, msg.toString())
    }

    fun log(tag: String, msg: String) {
        if (config.enabled) Log.i(tag, msg)
    }
}
