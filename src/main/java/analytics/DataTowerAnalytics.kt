package analytics

import android.os.SystemClock
import app.events.EventTracker
import app.events.PropertyManager
import app.time.PropertyHelper
import callback.DataTowerIdCallback
import database.AnalyticsEvent
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * The SDK's analytics: events through EventTracker (timed by the device's elapsed realtime,
 * which calibration maps onto server time), ids and user data through PropertyManager, and the
 * added properties through PropertyHelper.
 */
class DataTowerAnalytics : AbstractAnalytics() {
    private fun now() = SystemClock.elapsedRealtime()

    /** first: sent only the first time this install sends the event. */
    override fun sendEvent(eventName: String?, first: Boolean, properties: JSONObject?) {
        if (!first || markFirst(eventName)) {
            EventTracker.instance.track(eventName, now(), properties)
        }
    }

    override fun sendEvent(eventName: String?, first: Boolean, properties: Map<String?, Any?>?) =
        sendEvent(eventName, first, properties?.let { JSONObject(it) })

    override fun setIdListener(onDataTowerIDListener: DataTowerIdCallback) =
        PropertyManager.instance.getDataTowerIdAsync(onDataTowerIDListener)

    override fun setUserProperties(properties: JSONObject?) =
        EventTracker.instance.trackUserIfValid("#user_set", now(), properties)

    override fun setPropertiesGetter(propertiesGetter: () -> JSONObject) {
        PropertyHelper.propertiesGetter = propertiesGetter
    }

    override fun trackSimpleEvent(eventName: String) = EventTracker.instance.track(eventName, now(), null)

    override fun trackEventWithProperties(eventName: String, properties: JSONObject) =
        EventTracker.instance.track(eventName, now(), properties)

    override fun trackEventOnce(eventName: String) = sendEvent(eventName, true, JSONObject())

    override fun trackEvent(eventName: String) = EventTracker.instance.track(eventName, now(), JSONObject())

    override fun setCommonProperties(commonProperties: JSONObject?) {
        PropertyHelper.commonProperties = commonProperties
    }

    override fun setSuperProperties(superProperties: JSONObject?) = PropertyHelper.setSuperProperties(superProperties)

    /** True the first time for this name on this install, false after. */
    private fun markFirst(eventName: String?): Boolean {
        val store = AnalyticsEvent.getInstance() ?: return false
        val key = "sent_once_$eventName"
        if (runBlocking { store.getString(key).await() } != null) return false
        store.setString(key, "true")
        return true
    }
}
