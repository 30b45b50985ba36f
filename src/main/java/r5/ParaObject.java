package r5;

import td.AppConfig;

/**
 * An adapter's string parameters (unit ids, keys and flags), read from the app's configuration.
 */
public class ParaObject {
    public String getParam(String key) {
        return AppConfig.getString(key);
    }

    public String getString(String key) {
        return AppConfig.getString(key);
    }

    public int getInt(String key) {
        return AppConfig.getInt(key);
    }
}
