/*
 * Tracking contract of the SDK, implemented by DataTowerAnalytics. It covers events with or
 * without properties, once-only events, user properties, common and super properties, a properties
 * getter, and an id listener.
 */
package analytics

import callback.DataTowerIdCallback
import org.json.JSONObject

/**
 * The SDK's tracking API.
 */
interface Analytics {
    fun sendEvent(eventName: String?, first: Boolean, properties: JSONObject?)
    fun sendEvent(eventName: String?, first: Boolean, properties: Map<String?, Any?>?)
    fun setIdListener(onDataTowerIDListener: DataTowerIdCallback)
    fun setUserProperties(properties: JSONObject?)
    /**
     * PropertyHelper calls the getter each time it adds common properties, and its keys never
     * replace ones the event already has.
     */
    fun setPropertiesGetter(propertiesGetter: () -> JSONObject)
    fun trackSimpleEvent(eventName: String)
    fun trackEventWithProperties(eventName: String, properties: JSONObject)
    fun trackEventOnce(eventName: String)
    fun trackEvent(eventName: String)
    fun setCommonProperties(commonProperties: JSONObject?)
    fun setSuperProperties(superProperties: JSONObject?)
}
