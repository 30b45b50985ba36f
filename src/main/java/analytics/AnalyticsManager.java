package analytics;

import android.content.Context;

import com.nf.util.NFBundle;

import cd.Services;
import dd.AnalyticsTarget;

/**
 * The app's event logger: a named event with its bundle goes to Firebase Analytics. None exists
 * until the SDKs are started.
 */
public class AnalyticsManager {
    private static AnalyticsManager instance;

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
    }

    public void logEvent(String eventName, NFBundle bundle) {
        bundle.eventName = eventName;
        Services.analytics().track(AnalyticsTarget.FirebaseEvent, "LogEvent", bundle);
    }
}
