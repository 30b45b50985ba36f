package core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.events.PropertyManager

/**
 * Turns activity starts and stops into foreground and background: the first started activity
 * starts a session (resumed from background after the first), the last stopped one ends it.
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    private var started = 0
    private var wasInBackground = false

    /** An activity started before the tracker was registered: the app is in the foreground. */
    fun start() {
        if (started == 0) {
            foreground(null)
        }
    }

    private fun foreground(activity: Activity?) {
        started++
        if (started == 1 && SessionManager.getInstance().isTracking) {
            PropertyManager.instance.setForeground(true, wasInBackground, activity?.intent?.dataString ?: "")
        }
    }

    override fun onActivityStarted(activity: Activity) = foreground(activity)

    override fun onActivityStopped(activity: Activity) {
        if (started > 0 && --started == 0) {
            wasInBackground = true
            if (SessionManager.getInstance().isTracking) {
                PropertyManager.instance.setForeground(false, false, null)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
