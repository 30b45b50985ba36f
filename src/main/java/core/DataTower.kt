package core

import analytics.AbstractAnalytics
import analytics.Analytics
import analytics.DataTowerAnalytics
import android.content.Context
import app.core.AnalyticsConfig
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking

/**
 * The SDK's entry: initSDK initialises it once (a failed init can be retried) and the analytics
 * it returns is the SDK's tracking API.
 */
class DataTower private constructor() {
    companion object {
        @JvmField
        val config = AtomicReference(AnalyticsConfig.instance)
        private val analytics: AbstractAnalytics = DataTowerAnalytics()

        @JvmStatic
        fun initSDK(context: Context): Boolean {
            SdkCore.getInstance().setContext(context)
            runBlocking { analytics.initIfNeeded(context) }
            return analytics.isInitialized()
        }

        @JvmStatic
        fun getInstance(): Analytics = analytics
    }
}
