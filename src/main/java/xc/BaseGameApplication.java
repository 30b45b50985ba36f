package xc;

import android.app.Application;

import td.NetworkTypeUtils;
import td.SystemUsageUtils;

/**
 * Base application: the preference store and the app configuration are ready before anything
 * else starts.
 */
public class BaseGameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SystemUsageUtils.init(this);
        NetworkTypeUtils.init(this);
    }
}
