package app.core

import android.os.Bundle
import core.SdkCore

/**
 * The SDK's settings: app id, server address, debug and log level from the manifest's meta-data
 * (DT_APP_ID, DT_SERVER_URL, DT_DEBUG, DT_LOG_LEVEL; the system property dt.server overrides the
 * address), and the SDK's own identity. configuration.Settings, sdk.DataTower and
 * analytics.SdkConfig are this class.
 */
class AnalyticsConfig {
    var appId: String = ""
    var serverUrl: String = ""
    var debug: Boolean = false
    var logLevel: Int = 0
    val sdkType = "android"
    val sdkVersionName = "1.0.0"
    var processName: String? = null

    fun readFrom(metaData: Bundle) {
        appId = metaData.getString("DT_APP_ID", "")
        serverUrl = System.getProperty("dt.server") ?: metaData.getString("DT_SERVER_URL", "")
        debug = metaData.getBoolean("DT_DEBUG", false)
        logLevel = metaData.getInt("DT_LOG_LEVEL", 0)
        processName = SdkCore.getInstance().getContext().packageName
    }

    /** When the app was installed (ms since the epoch), null when unknown. */
    fun getAppInstallTime(): Long? = try {
        val context = SdkCore.getInstance().getContext()
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    } catch (e: Exception) {
        null
    }

    companion object {
        @JvmField
        val instance = AnalyticsConfig()

        fun getInstance() = instance
    }
}
