/*
 * Reports an emulator when the build fingerprint, model or hardware name matches a known emulator
 * marker.
 */
package app.time

import android.os.Build

object SimulatorUtils {
    fun isSimulator() = Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator") ||
        Build.MODEL.contains("Android SDK built for") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
}
