/*
 * Runs a one-time startup sequence for an analytics client and exposes whether it finished. Two
 * atomic flags let only one caller at a time enter internalInit. That sequence records a start
 * timestamp, loads manifest meta-data into Settings, opens the data store, starts session
 * tracking, initializes property and event tracking, registers activity lifecycle callbacks, and
 * then marks success and starts plugins. Any Exception in the sequence resets both flags, so a
 * later initIfNeeded call can try again. The initialized flag lives in the companion object and is
 * shared by every instance, but each instance has its own initializing flag.
 */
package analytics

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock

import configuration.Settings

import core.ActivityLifecycleTracker
import core.PluginManager
import app.events.EventTracker
import app.events.PropertyManager
import core.SessionManager

import java.util.concurrent.atomic.AtomicBoolean

import report.ErrorReporter

import store.DataStore

import util.ContextUtils
import util.Logger
import app.time.WriteOnceProperty

abstract class AbstractAnalytics : Analytics {
    private var settings: Settings? = null
    private var lifecycleCallbacks: ActivityLifecycleTracker? = null
    private var config: DataStore? = null
    protected var firstOpenTime: Long? by WriteOnceProperty()

    private val initializing = AtomicBoolean(false)

    suspend fun initIfNeeded(context: Context) {
        // Once any instance has succeeded, every instance skips this. While one call is running,
        // other callers fail the compareAndSet and return at once, without waiting for the running
        // call to finish.
        if (!initialized.get() && initializing.compareAndSet(false, true)) {
            internalInit(context)
        }
    }

    protected fun readMetaData(context: Context) {
        settings = Settings.getInstance()
        // If the package lookup fails, the failure is reported and logged, and the method falls
        // back to an empty Bundle so that Settings.readFrom still runs.
        val bundle = try {
            val ai: ApplicationInfo =
                context.applicationContext.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
            ai.metaData
        } catch (e: PackageManager.NameNotFoundException) {
            ErrorReporter.getInstance().report(1001, e.message, "can not get config ", 1)
            Logger.logException(e)
            null
        }

        // This also covers an app with no meta-data, where ai.metaData is null.
        val bundle2 = bundle ?: Bundle()
        settings?.readFrom(bundle2)

        settings?.apply {
            // Logging is configured only after readFrom, so it uses the debug and logLevel values
            // just read from the manifest.
            configureLogging(debug, logLevel)
        }

    }

    protected fun configureLogging(debug: Boolean, level: Int) {
        Logger.config().apply {
            enabled = debug
            setTag("DataTower")
            consoleEnabled = debug
            this.level = level
        }
    }

    protected suspend fun initSdk(context: Context) {
        PropertyManager.instance.init(context, settings)
        EventTracker.instance.init()
    }

    protected fun init(context: Context) {
        registerLifecycleCallbacks(context)
    }

    protected fun initStore(context: Context) {
        config = DataStore.getInstance(context)
    }

    /**
     * Order matters: readMetaData must run before initSdk, because PropertyManager.init is passed
     * settings, which is still null until then. onInitSucceeded is inside the try, so a failure in
     * plugin startup also ends in onInitFailed.
     */
    protected suspend fun internalInit(context: Context) {
        try {
            recordFirstOpenTime()
            readMetaData(context)
            initStore(context)
            startSessionTracking()
            initSdk(context)
            init(context)
            onInitSucceeded(context)
        } catch (e: Exception) {
            onInitFailed(e.message)
        }
    }

    protected fun onInitSucceeded(context: Context) {
        initialized.set(true)
        initializing.set(false)
        initPlugin(context)
        Logger.log("DataTower", "init succeed")

    }

    protected fun registerLifecycleCallbacks(context: Context) {
        // A second run after a failed attempt does not register a second tracker.
        if (lifecycleCallbacks != null) return

        lifecycleCallbacks = ActivityLifecycleTracker()

        (context
            .applicationContext as Application)
            .registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun initPlugin(context: Context) {
        PluginManager.getInstance().init(context)
    }

    fun onStart(context: Context) {
        // Nothing happens before registerLifecycleCallbacks has run, because lifecycleCallbacks is
        // still null then.
        if (ContextUtils.check(context)) {
            lifecycleCallbacks?.start()
        }
    }

    private fun recordFirstOpenTime() {
        // SystemClock.elapsedRealtime counts milliseconds since device boot, not wall-clock time.
        firstOpenTime = SystemClock.elapsedRealtime()
    }

    private fun onInitFailed(message: String?) {
        // Clearing both flags lets the next initIfNeeded call start the whole sequence again.
        initializing.set(false)
        initialized.set(false)
        ErrorReporter.getInstance().report(1002, message, "throw exception when sdk init ", 1)
        Logger.log("DataTower", "init Failed: $message")
    }

    private fun startSessionTracking() {
        SessionManager.getInstance().start()
    }

    fun isInitialized() = initialized.get()

    companion object {
        private var initialized = AtomicBoolean(false)
    }
}
