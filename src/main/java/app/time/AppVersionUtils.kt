/*
 * Reads the installed package's version name and its long version code from PackageManager; a
 * missing name comes back empty.
 */
package app.time

import android.content.Context

object AppVersionUtils {
    fun versionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun versionCode(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
}
