/*
 * Connects the notification channel for Firebase events to Firebase Analytics. subscribe fetches
 * the analytics instance and listens on the channel. Init also records the activity and registers
 * this object in the adapter service. LogEvent sends a bundle's values as event parameters, and
 * UserPropertiesNBundle sends them as user properties. Both depend on subscribe having run, since
 * analytics is assigned only there.
 */
package gd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nf.notification.NFNotification;
import com.nf.util.NFBundle;

import java.util.Map;

import cd.Services;
import dd.AnalyticsTarget;
import sc.FirebaseLib;

/**
 * The Firebase adapter ("nf_firebase_lib"): it receives the FirebaseEvent channel and writes
 * events and user properties to Firebase Analytics.
 */
public class FirebaseManager extends FirebaseLib {
    private static FirebaseManager instance;
    private FirebaseAnalytics analytics;

    /**
     * Created on the first call and returned on every later one.
     */
    public static FirebaseManager getInstance() {
        if (instance == null) {
            instance = new FirebaseManager();
        }
        return instance;
    }

    /** Takes the FirebaseEvent channel; the process start calls it, so nothing sent before Init is lost. */
    public void subscribe(Context context) {
        // Assigned before subscribing, so a notification delivered on the channel already finds
        // analytics set.
        analytics = FirebaseAnalytics.getInstance(context);
        NFNotification.Subscribe(AnalyticsTarget.FirebaseEvent.channel, this);
    }

    public void Init(Activity activity) {
        mActivity = activity;
        subscribe(activity);
        Services.getAdapterService().putAdapter("nf_firebase_lib", this);
    }

    void LogEvent(NFBundle bundle) {
        Bundle params = new Bundle();
        for (Map.Entry<String, Object> e : bundle.getValues().entrySet()) {
            // Doubles stay numeric, and every other value is sent as its string form. For example,
            // the int 3 becomes "3" and a null value becomes "null".
            if (e.getValue() instanceof Double) {
                params.putDouble(e.getKey(), (Double) e.getValue());
            } else {
                params.putString(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        analytics.logEvent(bundle.eventName, params);
    }

    void UserPropertiesNBundle(NFBundle bundle) {
        for (Map.Entry<String, Object> e : bundle.getValues().entrySet()) {
            // Every value is stored as a string, so a level of 5.0 becomes "5.0".
            analytics.setUserProperty(e.getKey(), String.valueOf(e.getValue()));
        }
    }
}
