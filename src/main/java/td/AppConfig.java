package td;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's configured values (ad units, places, flags, keys): string resources named by the key,
 * each overridable by the system property "config.&lt;key&gt;". Also the app version and channel.
 */
public class AppConfig {
    private static Context context;

    public static void init(Application application) {
        context = application;
    }

    public static String getString(String key) {
        String override = System.getProperty("config." + key);
        if (override != null) {
            return override;
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    public static int getInt(String key) {
        try {
            return Integer.parseInt(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getChannel() {
        return getString("channel");
    }
}
