/*
 * Builds the preset properties attached to analytics events and checks user-supplied event names
 * and properties before they are accepted. getEventInfo fills a caller-owned map from two deferred
 * ids on the event plus config values. getLatestProperties and fillDeviceProperties gather app,
 * OS, device, screen and network values, skipping any key found in the disable list.
 * fillDeviceProperties reads each value once and writes it to both a common map and an active map.
 * initUserAgent should run before fillDeviceProperties, since the shared userAgent field is read
 * there. The validators log a warning and return false at the first rule a name or value breaks.
 */
package app.time

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.core.AnalyticsConfig
import app.model.AnalyticsEvent
import java.util.Date
import java.util.LinkedHashMap
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object EventUtils {
    private const val LOG_TAG = "DT.EventUtils"

    /**
     * The name must start with a letter, followed by 0 to 49 letters, digits, '_' or '#', so it is
     * at most 50 characters long; matches() needs the whole string to fit. For example "level_1"
     * passes, "1level" fails, and a 51-character name fails.
     */
    val PROPERTY_NAME_PATTERN: Pattern =
        Pattern.compile("^[a-zA-Z][a-zA-Z\\d_#]{0,49}", Pattern.CASE_INSENSITIVE)

    /**
     * Shared mutable state: it is written by initUserAgent and read by fillDeviceProperties, and
     * it stays an empty string until initUserAgent runs.
     */
    var userAgent: String = ""


    /**
     * Mutates infoParams in place and suspends while the event's deferred ids resolve. Bundle id,
     * app id and debug are written even when event is null; #dt_id is only written for a non-null
     * event.
     */
    suspend fun getEventInfo(
        context: Context, event: AnalyticsEvent?, infoParams: MutableMap<String, Any?>, disableList: ArrayList<String>
    ) {
        // When there is no acid deferred, the step is skipped. Otherwise it waits for the result,
        // and a null result leaves #acid unset.
        event?.acidDeferred()?.let {
            val result = it.deferred.await()
            if (null != result) {
                infoParams["#acid"] = result
            }
        }
        // Only the bundle id is checked against disableList here, so #app_id cannot be turned off
        // this way.
        if (!disableList.contains("#bundle_id")) {
            infoParams["#bundle_id"] = PackageUtils.bundleId(context)
        }
        infoParams["#app_id"] = AnalyticsConfig.instance.appId

        // #debug is left out of the map, rather than set to false, when debug is off.
        if (AnalyticsConfig.instance.debug) {
            infoParams["#debug"] = true
        }
        // This early return means a null event never waits on a dt id.
        if (event == null) return
        event.dtIdDeferred()?.let {
            val result = it.deferred.await()
            // Unlike #acid, an empty dt id is also dropped, not just a null one.
            if (null != result && result.isNotEmpty()) {
                infoParams["#dt_id"] = result
            }
        }
    }

    /***
     * get all user property values starting with#latest_xxx
     */
    fun getLatestProperties(context: Context, disableList: List<String>): Map<String, Any?> {
        // LinkedHashMap keeps insertion order, so the keys come out as debug, then version name,
        // then version code.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        // #latest_debug is always present, even as false, and the disable list cannot remove it.
        map["#latest_debug"] = AnalyticsConfig.instance.debug
        // app version name
        if (!disableList.contains("#latest_app_version_name")) {
            map["#latest_app_version_name"] = AppVersionUtils.versionName(context)
        }
        // app version code
        if (!disableList.contains("#latest_app_version_code")) {
            map["#latest_app_version_code"] = AppVersionUtils.versionCode(context)
        }
        return map
    }

    /**
     * Must be called before fillDeviceProperties, or #active_user_agent is filled with the empty
     * string.
     */
    fun initUserAgent(context: Context) {
        userAgent = DeviceUtils.userAgent(context)
    }

    /***
     * get device info key-value pair
     * @param context Context
     * @param commonProperties output preset property ---- common property Map
     * @param activeProperties output preset property ---- active property Map
     * @param disableList disableList set by user
     */
    fun fillDeviceProperties(
        context: Context,
        commonProperties: MutableMap<String, Any?>,
        activeProperties: MutableMap<String, Any?>,
        disableList: List<String>
    ) {
        // Each common key and its #active_ counterpart are checked separately in disableList.
        // Disabling "#mcc" still leaves "#active_mcc" in place. #active_bundle_id has no common
        // counterpart.
        if (!disableList.contains("#active_bundle_id")) {
            activeProperties["#active_bundle_id"] = PackageUtils.bundleId(context)
        }
        // Mobile Country Code and Mobile Network Code
        val mcc = DeviceUtils.mcc(context)
        // An empty MCC is left out of both maps. The same holds for the MNC and the country code
        // below.
        if (mcc.isNotEmpty()) {
            if (!disableList.contains("#mcc")) {
                commonProperties["#mcc"] = mcc
            }
            if (!disableList.contains("#active_mcc")) {
                activeProperties["#active_mcc"] = mcc
            }
        }

        val mnc = DeviceUtils.mnc(context)
        if (mnc.isNotEmpty()) {
            if (!disableList.contains("#mnc")) {
                commonProperties["#mnc"] = mnc
            }
            if (!disableList.contains("#active_mnc")) {
                activeProperties["#active_mnc"] = mnc
            }
        }

        //os country code
        val osCountryCode = DeviceUtils.osCountryCode(context)
        if (osCountryCode.isNotEmpty()) {
            if (!disableList.contains("#os_country_code")) {
                commonProperties["#os_country_code"] = osCountryCode
            }
            if (!disableList.contains("#active_os_country_code")) {
                activeProperties["#active_os_country_code"] = osCountryCode
            }
        }

        //os lan code
        val osLangCode = DeviceUtils.osLangCode()
        // The language code has no emptiness check, unlike the MCC, MNC and country code, so it is
        // written whatever value it has.
        if (!disableList.contains("#os_lang_code")) {
            commonProperties["#os_lang_code"] = osLangCode
        }
        if (!disableList.contains("#active_os_lang_code")) {
            activeProperties["#active_os_lang_code"] = osLangCode
        }

        //usr agent
        if (!disableList.contains("#active_user_agent")) {
            // This is the shared field set by initUserAgent, not a fresh read from the device.
            activeProperties["#active_user_agent"] = userAgent
        }
        //app version code
        val versionCode = AppVersionUtils.versionCode(context)
        // The version code is read once above and shared by both maps, so the two entries always
        // hold the same value.
        if (!disableList.contains("#app_version_code")) {
            commonProperties["#app_version_code"] = versionCode
        }
        if (!disableList.contains("#active_app_version_code")) {
            activeProperties["#active_app_version_code"] = versionCode
        }


        //app version name
        val versionName = AppVersionUtils.versionName(context)
        if (!disableList.contains("#app_version_name")) {
            commonProperties["#app_version_name"] = versionName
        }
        if (!disableList.contains("#active_app_version_name")) {
            activeProperties["#active_app_version_name"] = versionName
        }



        val sdkType = AnalyticsConfig.instance.sdkType
        if (!disableList.contains("#sdk_type")) {
            commonProperties["#sdk_type"] = sdkType
        }
        if (!disableList.contains("#active_sdk_type")) {
            activeProperties["#active_sdk_type"] = sdkType
        }

        val sdkVersionName = AnalyticsConfig.instance.sdkVersionName
        if (!disableList.contains("#sdk_version_name")) {
            commonProperties["#sdk_version_name"] = sdkVersionName
        }
        if (!disableList.contains("#active_sdk_version_name")) {
            activeProperties["#active_sdk_version_name"] = sdkVersionName
        }


        //os name
        if (!disableList.contains("#os")) {
            // The OS name is a fixed literal rather than a value read from the device.
            commonProperties["#os"] = "Android"
        }
        if (!disableList.contains("#active_os")) {
            activeProperties["#active_os"] = "Android"
        }
        // os version name
        val osVersionName = DeviceUtils.osVersionName()
        if (!disableList.contains("#os_version_name")) {
            commonProperties["#os_version_name"] = osVersionName
        }
        if (!disableList.contains("#active_os_version_name")) {
            activeProperties["#active_os_version_name"] = osVersionName
        }

        //os version_code
        if (!disableList.contains("#os_version_code")) {
            // SDK_INT is the integer API level of the running OS.
            commonProperties["#os_version_code"] = Build.VERSION.SDK_INT
        }
        if (!disableList.contains("#active_os_version_code")) {
            activeProperties["#active_os_version_code"] = Build.VERSION.SDK_INT
        }

        // device manufacturer
        val manufacturer = DeviceUtils.manufacturer()
        if (!disableList.contains("#device_manufacturer")) {
            commonProperties["#device_manufacturer"] = manufacturer
        }
        if (!disableList.contains("#active_device_manufacturer")) {
            activeProperties["#active_device_manufacturer"] = manufacturer
        }
        // device brand
        val brand = DeviceUtils.brand()
        if (!disableList.contains("#device_brand")) {
            commonProperties["#device_brand"] = brand
        }
        if (!disableList.contains("#active_device_brand")) {
            activeProperties["#active_device_brand"] = brand
        }

        // build device
        if (!disableList.contains("#build_device")) {
            commonProperties["#build_device"] = android.os.Build.DEVICE
        }
        if (!disableList.contains("#active_build_device")) {
            activeProperties["#active_build_device"] = android.os.Build.DEVICE
        }

        // device model
        val model = DeviceUtils.model()
        if (!disableList.contains("#device_model")) {
            commonProperties["#device_model"] = model
        }
        if (!disableList.contains("#active_device_model")) {
            activeProperties["#active_device_model"] = model
        }
        // The result is indexed as [0] for width and [1] for height, so it must have at least two
        // elements.
        val screenSize = DeviceUtils.screenSize(context)
        // screen width
        if (!disableList.contains("#screen_width")) {
            commonProperties["#screen_width"] = screenSize[0]
        }
        if (!disableList.contains("#active_screen_width")) {
            activeProperties["#active_screen_width"] = screenSize[0]
        }

        // screen height
        if (!disableList.contains("#screen_height")) {
            commonProperties["#screen_height"] = screenSize[1]
        }
        if (!disableList.contains("#active_screen_height")) {
            activeProperties["#active_screen_height"] = screenSize[1]
        }

        // Network Type
        val networkType = NetworkTypeUtils.networkType(
            NetworkTypeUtils.connectionInfo(context.applicationContext as Application)
        )
        // The network type is worked out once from the connection info of the application context,
        // which is cast to Application, and is then shared by both maps.
        if (!disableList.contains("#network_type")) {
            commonProperties["#network_type"] = networkType
        }
        if (!disableList.contains("#active_network_type")) {
            activeProperties["#active_network_type"] = networkType
        }

        //Simulator
        val simulator = SimulatorUtils.isSimulator()
        if (!disableList.contains("#simulator")) {
            commonProperties["#simulator"] = simulator
        }
        if (!disableList.contains("#active_simulator")) {
            activeProperties["#active_simulator"] = simulator
        }
        //zone offset
        if (!disableList.contains("#zone_offset")) {
            // Only the common map gets a zone offset. It is computed for the current time, with
            // null as the second argument.
            commonProperties["#zone_offset"] = TimeUtils.zoneOffset(
                Date().time, null
            )
        }

        //memory used
        if (!disableList.contains("#active_memory_used")) {
            // Memory and storage usage go only into the active map and have no common
            // counterparts.
            activeProperties["#active_memory_used"] = SystemUsageUtils.memoryUsed(context)
        }
        //storage used
        if (!disableList.contains("#active_storage_used")) {
            activeProperties["#active_storage_used"] = SystemUsageUtils.storageUsed(context, false)
        }
    }


    /**
     * A key counts as reserved only by its first character. For example, "#x" and "$x" are
     * reserved while "x#" is not, and an empty key is not reserved.
     */
    fun isReservedKey(key: String): Boolean {
        return key.startsWith("#") || key.startsWith("$")
    }

    /**
     * A null object counts as valid. Each key is checked in turn for emptiness, reserved prefix,
     * pattern match, value type and then number range. The method returns false at the first
     * failure, so later keys go unchecked.
     */
    fun isValidProperties(properties: JSONObject?): Boolean {
        if (properties != null) {
            val keys = properties.keys()
            while (keys.hasNext()) {
                val key = keys.next()

                //check key
                if (TextUtils.isEmpty(key)) {
                    Logger.warn(LOG_TAG, "Empty property name is not allowed.")
                    return false
                }
                if (isReservedKey(key)) {
                    Logger.warn(" property name [$key] start with # or $ is not allowed.")
                    return false
                }

                // Reserved keys are already rejected above, so any '#' allowed by the pattern can
                // only appear after the first character.
                if (!PROPERTY_NAME_PATTERN.matcher(key).matches()) {
                    Logger.warn(
                        LOG_TAG, ("Property name [" + key + "] is not valid. The property KEY must be " +
                                "string that starts with English letter, and contains letter, number, and '_'. " +
                                "The max length of the property KEY is 50. ")
                    )

                    return false
                }


                //check value
                try {
                    // JSONObject.get throws JSONException for a missing key, and that exception is
                    // caught below and treated as invalid.
                    val value = properties[key]
                    // In org.json, JSONObject.NULL.equals(null) is true, so an explicit JSON null
                    // value passes this type check.
                    if (value !is String &&
                        value !is Number &&
                        value !is Boolean &&
                        value !is Date &&
                        value !is JSONArray &&
                        value !is JSONObject &&
                        !value.equals(null)
                    ) {
                        Logger.warn(
                            LOG_TAG,
                            ("Property value must be type String, Number, Boolean, Date, " +
                                    "JSONObject or JSONArray. Invalid pair: \"" + key + "\" = " + value +
                                    ", type of value: " + value.javaClass)
                        )
                        return false
                    }

                    if (value is Number) {
                        val doubleValue = value.toDouble()
                        // Numbers are compared as doubles against a symmetric bound. For example,
                        // 9.9E12 passes, while 1.0E13 and -1.0E13 are rejected.
                        if (doubleValue > 9.999999999999998E12 || doubleValue < -9.999999999999998E12) {
                            Logger.warn(LOG_TAG, "The number value [$value] is invalid.")
                            return false
                        }
                    }
                } catch (e: JSONException) {
                    Logger.warn(LOG_TAG, "Unexpected parameters.$e")
                    return false
                }
            }
        }
        return true
    }

    /**
     * Event names follow the same name rules as property keys: not empty, no '#' or '$' prefix,
     * and a full pattern match. No value checks apply here.
     */
    fun isValidEventName(key: String?): Boolean {
        if (key == null || key.isEmpty() || TextUtils.isEmpty(key)) {
            Logger.warn("Empty event name is not allowed.")
            return false
        }
        if (isReservedKey(key)) {
            Logger.warn(" event name [$key] start with # or $ is not allowed.")
            return false
        }

        if (!PROPERTY_NAME_PATTERN.matcher(key).matches()) {
            Logger.warn(
                ("event name [" + key + "] is not valid. The property KEY must be string that " +
                        "starts with English letter, and contains letter, number, and '_'. " +
                        "The max length of the property KEY is 50. ")
            )

            return false
        }
        return true
    }


}
