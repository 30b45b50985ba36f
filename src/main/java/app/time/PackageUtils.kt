package app.time

import android.app.Application
import android.content.Context

object PackageUtils {
    fun bundleId(context: Context): String = context.packageName

    /** True in the app's main process (named processName; the package name when unset). */
    fun isMainProcess(processName: String?): Boolean {
        val current = Application.getProcessName() ?: return true
        return processName == null || processName == current
    }
}
