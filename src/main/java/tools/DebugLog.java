/*
 * Wraps android.util.Log with one runtime switch. Debug, verbose and info lines are written only
 * while logging is enabled; warnings and errors are always written. isDebug and isDebugEnabled
 * report that switch, while isDebugBuild and isNfDebuggable report a flag read once from a system
 * property when the class loads. The remaining methods turn ints, maps, doubles and objects into
 * text for log lines.
 */
package tools;

import android.util.Log;

import java.util.Map;

/**
 * Tagged debug logging for the shell, with one switch for verbose output, and the small
 * formatters the log lines use.
 */
public class DebugLog {
    /**
     * On by default, so everything is logged until setLogEnabled(false) is called.
     */
    private static boolean logEnabled = true;
    /** A debuggable build: set with the system property nf.debuggable=true. */
    private static final boolean debugBuild = Boolean.getBoolean("nf.debuggable");

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isDebug() {
        return logEnabled;
    }

    public static boolean isDebugEnabled() {
        return logEnabled;
    }

    public static boolean isDebugBuild() {
        return debugBuild;
    }

    public static boolean isNfDebuggable() {
        return debugBuild;
    }

    public static void log(String tag, String msg) {
        if (logEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void logVerbose(String tag, String... msg) {
        if (logEnabled) {
            // The parts are joined with no separator, so ("a", "b") logs "ab".
            Log.v(tag, String.join("", msg));
        }
    }

    public static void logDebug(String tag, String... msg) {
        log(tag, String.join("", msg));
    }

    public static void logInfo(String tag, String... msg) {
        if (logEnabled) {
            Log.i(tag, String.join("", msg));
        }
    }

    public static void logWarn(String tag, String... msg) {
        // Not controlled by the switch, unlike the debug, verbose and info methods.
        Log.w(tag, String.join("", msg));
    }

    public static void logWarning(String tag, String msg) {
        logWarn(tag, msg);
    }

    public static void logError(String tag, Throwable e) {
        // The exception's toString becomes the message, and its stack trace is attached.
        Log.e(tag, String.valueOf(e), e);
    }

    public static void logError(String tag, String... msg) {
        Log.e(tag, String.join("", msg));
    }

    public static void logException(String tag, Exception e) {
        logError(tag, e);
    }

    public static void logKeyValue(String tag, String key, String value) {
        // Key and value are joined directly, so any separator must be part of the key; "id=" and
        // "7" give "id=7".
        log(tag, key + value);
    }

    public static void logConcat(String tag, String... parts) {
        log(tag, String.join("", parts));
    }

    public static void logMessage(String msg) {
        log("nf_common_lib", msg);
    }

    /**
     * Types 1 and 2 both read as Banner and 3 as Interstitial. Any other type reads as Ad followed
     * by the number, so 5 gives Ad5.
     */
    public static String adTypeName(int type) {
        switch (type) {
            case 1:
            case 2:
                return "Banner";
            case 3:
                return "Interstitial";
            default:
                return "Ad" + type;
        }
    }

    public static String intToString(int value) {
        return String.valueOf(value);
    }

    public static String describe(Map map) {
        return String.valueOf(map);
    }

    public static String describe(double value) {
        return String.valueOf(value);
    }

    public static String describeObject(Object o) {
        // Goes through json.JsonUtils, so an object prints as its public fields.
        return json.JsonUtils.toJson(o);
    }
}
