package bd;

import android.app.Activity;

import analytics.AnalyticsManager;

/**
 * Starts the activity-level SDKs: the analytics manager the ad and lib events go through.
 */
public class SdkStarter {
    public static void start(Activity activity) {
        AnalyticsManager.init(activity);
    }
}
