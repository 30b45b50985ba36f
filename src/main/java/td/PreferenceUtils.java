/*
 * Gives static access to one private SharedPreferences file shared across the app. init must be
 * called before any read or write.
 */
package td;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference store ("Orientation", "UserAB", ...).
 */
public class PreferenceUtils {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        // Keeps the application context, so the store never holds on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("nf_prefs", Context.MODE_PRIVATE);
    }

    public static void putInt(String key, int value) {
        // apply writes to disk in the background, and the new value is readable from memory
        // immediately.
        prefs.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static String getString(String key) {
        // A missing key reads as the empty string.
        return prefs.getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
