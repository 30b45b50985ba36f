/*
 * Gives an analytics client whose tracking, property and listener methods have empty bodies, so
 * calls are accepted and discarded. It still inherits the initialization sequence from
 * AbstractAnalytics, and the class is private to this file.
 */
package analytics

import callback.DataTowerIdCallback

import org.json.JSONObject

private class NoOpAnalytics : AbstractAnalytics() {
    override fun sendEvent(eventName: String?, first: Boolean, properties: JSONObject?) {
        //do nothing
    }

    override fun sendEvent(eventName: String?, first: Boolean, properties: Map<String?, Any?>?) {
        //do nothing
    }


    override fun setIdListener(onDataTowerIDListener: DataTowerIdCallback) {
        //do nothing
    }

    override fun setUserProperties(properties: JSONObject?) {
        //do nothing
    }

    /**
     * The getter lambda is neither stored nor invoked.
     */
    override fun setPropertiesGetter(propertiesGetter: () -> JSONObject) {
        //do nothing
    }

    override fun trackSimpleEvent(eventName: String) {
        //do nothing
    }

    override fun trackEventWithProperties(eventName: String, properties: JSONObject) {
        //do nothing
    }

    override fun trackEventOnce(eventName: String) {
        //do nothing
    }

    override fun trackEvent(eventName: String) {
        //do nothing
    }

    override fun setCommonProperties(commonProperties: JSONObject?) {
        //do nothing
    }

    override fun setSuperProperties(superProperties: JSONObject?) {
        //do nothing
    }

}
