/*
 * Static shortcuts that read string and double values from the RemoteConfigManager singleton on
 * each call.
 */
package sc;

import ed.RemoteConfigManager;

/**
 * Remote-config reads: "" and 0.0 when unset.
 */
public class ConfigUtils {
    public static String getString(String key) {
        return RemoteConfigManager.getInstance().getString(key);
    }

    public static double getDouble(String key) {
        return RemoteConfigManager.getInstance().getDouble(key);
    }
}
