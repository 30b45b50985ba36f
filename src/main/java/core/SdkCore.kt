package core

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The SDK's runtime state: the app context, the kill switch, and whether the saved common
 * properties are loaded.
 */
class SdkCore private constructor() {
    private lateinit var appContext: Context
    val commonPropertiesReady = AtomicBoolean(false)
    var isSDKDisabled = false

    fun getContext(): Context = appContext

    fun setContext(context: Context) {
        appContext = context.applicationContext
    }

    companion object {
        private val instance = SdkCore()

        fun getInstance() = instance
    }
}
