/*
 * Small static helpers for the wall-clock time in milliseconds and a one-shot vibration at the
 * default strength.
 */
package td;

import android.app.Activity;
import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class TimeUtils {
    /**
     * Uses wall-clock time, so the value jumps if the device clock is changed.
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Vibrates for the given milliseconds.
     */
    public static void vibrate(Activity activity, int millis) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Zero or negative durations do nothing, and so does a device with no vibrator service.
        if (vibrator != null && millis > 0) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }
}
