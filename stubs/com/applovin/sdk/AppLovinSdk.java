/* Stand-in for AppLovin's SDK entry (an ad service, not rebuilt): initialisation completes on the main looper. */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static final AppLovinSdk instance = new AppLovinSdk();

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public void initializeSdk(Runnable onInitialized) {
        new Handler(Looper.getMainLooper()).post(onInitialized);
    }
}
