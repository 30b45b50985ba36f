package r5;

import td.NetworkTypeUtils;

/**
 * An adapter's string parameters (unit ids, keys and flags), read from the app's configuration.
 */
public class ParaObject {
    public String getParam(String key) {
        return NetworkTypeUtils.getString(key);
    }

    public String getString(String key) {
        return NetworkTypeUtils.getString(key);
    }

    public int getInt(String key) {
        return NetworkTypeUtils.getInt(key);
    }
}
