package app.time

import core.SdkCore
import database.AnalyticsEvent
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * The properties added to every tracked event: the saved super properties, the common
 * properties and those of the app's getter, each key only where the event has none.
 */
object PropertyHelper {
    @Volatile
    private var superProperties = JSONObject()

    @Volatile
    var commonProperties: JSONObject? = null

    @Volatile
    var propertiesGetter: (() -> JSONObject)? = null

    fun load() {
        val saved = AnalyticsEvent.getInstance()?.let { runBlocking { it.getString("super_properties").await() } }
        superProperties = saved?.let { JSONObject(it) } ?: JSONObject()
        SdkCore.getInstance().commonPropertiesReady.set(true)
    }

    fun setSuperProperties(properties: JSONObject?) {
        superProperties = properties ?: JSONObject()
        AnalyticsEvent.getInstance()?.setString("super_properties", superProperties.toString())
    }

    fun addCommonProperties(target: JSONObject) {
        for (source in listOfNotNull(superProperties, commonProperties, propertiesGetter?.invoke())) {
            for (key in source.keys()) {
                if (!target.has(key)) target.put(key, source.get(key))
            }
        }
    }
}
