/*
 * Detects whether an activity's window overlaps a display cut-out.
 */
package utils;

import android.app.Activity;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public class NotchUtils {
    /**
     * True when the activity's window has a display cut-out.
     */
    public static boolean isNotch(Activity activity) {
        if (activity == null) {
            return false;
        }
        // getRootWindowInsets is null until the view is attached, so a call made before then reads
        // as no notch.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        // A cut-out with no bounding rectangles also counts as no notch.
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }
}
