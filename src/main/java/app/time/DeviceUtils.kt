/*
 * Reports device and OS facts such as ids, operator codes, locale, build strings, screen size and
 * refresh rate, mostly from Android system services and Build. Memory and storage in use pass
 * through one shared cache. Each reading is stored with its elapsedRealtime stamp and reused until
 * usageInterval milliseconds have passed. That interval starts at zero, so until setUsageInterval
 * is called every request rereads the system.
 */
package app.time

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.Display
import java.util.Locale

/**
 * Device and OS facts for the preset properties, and the memory and storage in use (sampled at
 * most once per usage interval). SystemUsageUtils is this object.
 */
object DeviceUtils {
    /**
     * Example: with 5000 ms, a reading taken at 10000 is returned again at 13000 and replaced at
     * 15000. At 0, now minus the stamp is never below it, so each call rereads.
     */
    private var usageInterval = 0L
    /**
     * Keys are "memory", "storagetrue" and "storagefalse", each holding its sample time and its
     * value in MB.
     */
    private val sampled = HashMap<String, Pair<Long, Double>>()

    fun setUsageInterval(interval: Long) {
        usageInterval = interval
    }

    /**
     * Holding the map's lock over the whole check, read and store keeps concurrent callers from
     * interleaving a stale check with a fresh write.
     */
    private fun sample(key: String, read: () -> Double): Double = synchronized(sampled) {
        val now = SystemClock.elapsedRealtime()
        sampled[key]?.takeIf { now - it.first < usageInterval }?.second
            ?: read().also { sampled[key] = now to it }
    }

    /** Memory in use, in MB. */
    fun getMemoryUsed(context: Context): Double = sample("memory") {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        (info.totalMem - info.availMem) / 1048576.0
    }

    /** Storage in use, in MB, of the internal or the external store. */
    fun getStorageUsed(context: Context, external: Boolean): Double = sample("storage$external") {
        // External asks for the shared external storage directory; internal uses the volume
        // holding the app's filesDir.
        val dir = if (external) Environment.getExternalStorageDirectory() else context.filesDir
        // Used space is total bytes minus available bytes, divided by 1048576 (1024 × 1024) to
        // give MB.
        val stat = StatFs(dir.path)
        (stat.totalBytes - stat.availableBytes) / 1048576.0
    }

    fun memoryUsed(context: Context) = getMemoryUsed(context)

    fun storageUsed(context: Context, external: Boolean) = getStorageUsed(context, external)

    /** The display's refresh rate, the most frames a second the app can show. */
    fun getFps(): Int {
        val context = core.SdkCore.getInstance().getContext()
        val display = (context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).getDisplay(Display.DEFAULT_DISPLAY)
        // With no default display the rate reads as 0; otherwise the fractional rate is truncated,
        // so 59.94 gives 59.
        return display?.refreshRate?.toInt() ?: 0
    }

    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun hasPermission(context: Context, permission: String) =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    fun userAgent(context: Context): String = System.getProperty("http.agent") ?: ""

    private fun operator(context: Context): String =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperator ?: ""

    /**
     * The operator string is the MCC followed by the MNC: "123456" gives MCC "123" and MNC "456".
     * Fewer than three characters give an empty MCC, and exactly three give an empty MNC.
     */
    fun mcc(context: Context): String = operator(context).let { if (it.length >= 3) it.substring(0, 3) else "" }

    fun mnc(context: Context): String = operator(context).let { if (it.length > 3) it.substring(3) else "" }

    /**
     * Takes the country of the first locale in the app's resource configuration, which may be
     * empty.
     */
    fun osCountryCode(context: Context): String = context.resources.configuration.locales[0].country

    fun osLangCode(): String = Locale.getDefault().language

    fun osVersionName(): String = Build.VERSION.RELEASE ?: ""

    fun manufacturer(): String = Build.MANUFACTURER ?: ""

    fun brand(): String = Build.BRAND ?: ""

    fun model(): String = Build.MODEL ?: ""

    /** Width and height in pixels. */
    fun screenSize(context: Context): IntArray =
        context.resources.displayMetrics.let { intArrayOf(it.widthPixels, it.heightPixels) }
}
