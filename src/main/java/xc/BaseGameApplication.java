package xc;

import android.app.Application;

import td.AppConfig;
import td.PreferenceUtils;

/**
 * Base application: the preference store and the app configuration are ready before anything
 * else starts.
 */
public class BaseGameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceUtils.init(this);
        AppConfig.init(this);
    }
}
