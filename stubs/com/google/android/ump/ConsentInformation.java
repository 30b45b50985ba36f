/*
 * Stand-in for the consent (CMP) service (not rebuilt). The status is the setting consent.status
 * (0 unknown, 1 not required, 2 required, 3 obtained; default 3) and whether the user accepted
 * is consent.accepted (default true). The update completes on the main looper.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static final ConsentInformation instance = new ConsentInformation();

    public static ConsentInformation getInstance(Context context) {
        return instance;
    }

    public void requestConsentInfoUpdate(Activity activity, Runnable onUpdated) {
        new Handler(Looper.getMainLooper()).post(onUpdated);
    }

    public int getConsentStatus() {
        return Integer.parseInt(System.getProperty("consent.status", "3"));
    }

    public boolean isAccepted() {
        return Boolean.parseBoolean(System.getProperty("consent.accepted", "true"));
    }
}
