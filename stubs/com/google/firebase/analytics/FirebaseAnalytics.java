/* Stand-in for Firebase Analytics (an analytics service, not rebuilt): records and prints each event and user property. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();
    private final List<String> records = new CopyOnWriteArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    private void record(String line) {
        records.add(line);
        System.out.println("Firebase: " + line);
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder sb = new StringBuilder("event ").append(name);
        for (String key : new TreeSet<>(params.keySet())) {
            sb.append(' ').append(key).append('=').append(params.get(key));
        }
        record(sb.toString());
    }

    public void setUserProperty(String name, String value) {
        record("userProperty " + name + "=" + value);
    }

    /** What was logged, one line per call. */
    public List<String> records() {
        return records;
    }
}
