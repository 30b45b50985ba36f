/*
 * Reports one library event through the analytics manager, using a pooled bundle tagged with the
 * lib's name, value and code.
 */
package sc;

import analytics.AnalyticsManager;

import com.nf.util.NFBundle;

/**
 * Logs a lib's event through AnalyticsManager.
 */
public class LibEventLogger {
    public static void logEvent(String libName, String event, String value, int code) {
        AnalyticsManager manager = AnalyticsManager.getInstance();
        // If the manager does not exist yet, the event is dropped rather than queued.
        if (manager == null) {
            return;
        }
        NFBundle bundle = NFBundle.create("nf_lib", libName);
        bundle.putString("nf_value", value);
        // The int code is stored as a double, so 3 becomes 3.0.
        bundle.putDouble("nf_code", code);
        manager.logEvent(event, bundle);
        bundle.release();
    }
}
