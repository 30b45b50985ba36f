package util

import android.app.Application
import android.content.Context

object ContextUtils {
    /** A context the SDK can use: it leads to the Application. */
    fun check(context: Context?) = context?.applicationContext is Application
}
