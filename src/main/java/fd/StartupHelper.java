/*
 * Reads the saved orientation choice and locks the activity to it, using the caller's default when
 * nothing has been saved yet.
 */
package fd;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import td.PreferenceUtils;

/**
 * Early start-up: applies the stored orientation ("Orientation" 0 is landscape, 1 portrait).
 */
public class StartupHelper {
    public static void setup(Activity activity, boolean landscapeByDefault) {
        // PreferenceUtils.init must already have run, because getInt reads its static store.
        int orientation = PreferenceUtils.getInt("Orientation", landscapeByDefault ? 0 : 1);
        // Any stored value other than 0 requests portrait, including values outside 0 and 1.
        activity.setRequestedOrientation(orientation == 0
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
