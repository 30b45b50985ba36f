package td;

import android.app.Activity;

import com.nf.adapter.BaseAdapter;

import java.lang.reflect.Method;

import tools.DebugLog;

/**
 * Loads optional classes by name. A class that is not in the build gives null.
 */
public class ReflectUtils {
    public static void logSdkVersion(String tag, String buildConfigClass) {
        try {
            Object version = Class.forName(buildConfigClass).getField("VERSION_NAME").get(null);
            DebugLog.logInfo(tag, "version ", String.valueOf(version));
        } catch (Exception e) {
            DebugLog.logDebug(tag, "no version: ", buildConfigClass);
        }
    }

    /**
     * Calls the class's static factory with the activity and returns the adapter it gives.
     */
    public static BaseAdapter getAdapterInstance(String className, String methodName, Activity activity) {
        Method method = getMethod(className, methodName, Activity.class);
        if (method == null) {
            return null;
        }
        try {
            Object adapter = method.invoke(null, activity);
            return adapter instanceof BaseAdapter ? (BaseAdapter) adapter : null;
        } catch (Exception e) {
            DebugLog.logError("nf_common_lib", e);
            return null;
        }
    }

    public static Method getMethod(String className, String methodName, Class<?>... paramTypes) {
        try {
            return Class.forName(className).getMethod(methodName, paramTypes);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        }
    }
}
