/*
 * Stand-in for the Singular SDK (an attribution service, not rebuilt). It records init, events,
 * revenue, ad revenue and the tracking state, and prints each. After init it resolves a deep link
 * from the launch intent's data, and delivers the device attribution given by the setting
 * singular.attribution ("key=value,key=value", e.g. "network=Facebook") to the handler, both on
 * the main looper.
 */
package com.singular.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Singular {
    private static final List<String> records = new CopyOnWriteArrayList<>();
    private static boolean trackingStopped = false;

    private static void record(String line) {
        records.add(line);
        System.out.println("Singular: " + line);
    }

    /** What the SDK was given, one line per call. */
    public static List<String> records() {
        return records;
    }

    public static void init(Context context, SingularConfig config) {
        record("init key=" + config.apiKey + " globals=" + config.globalProperties + " oaid=" + config.collectOaid);
        Handler main = new Handler(Looper.getMainLooper());
        Uri data = config.linkIntent == null ? null : config.linkIntent.getData();
        if (config.linkHandler != null && data != null) {
            main.post(() -> config.linkHandler.onResolved(
                    new SingularLinkParams(data.toString(), data.getQueryParameter("_p"), false)));
        }
        String attribution = System.getProperty("singular.attribution");
        if (config.attributionHandler != null && attribution != null) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (String pair : attribution.split(",")) {
                String[] kv = pair.split("=", 2);
                map.put(kv[0].trim(), kv.length > 1 ? kv[1].trim() : "");
            }
            main.post(() -> config.attributionHandler.onDeviceAttributionInfoReceived(map));
        }
    }

    public static void event(String name) {
        record("event " + name);
    }

    public static void revenue(String currency, double amount, Object purchase) {
        record("revenue " + currency + " " + amount);
    }

    public static void adRevenue(SingularAdData data) {
        record("adRevenue " + data);
    }

    public static boolean isAllTrackingStopped() {
        return trackingStopped;
    }

    public static void stopAllTracking() {
        trackingStopped = true;
        record("stopAllTracking");
    }

    public static void resumeAllTracking() {
        trackingStopped = false;
        record("resumeAllTracking");
    }

    public static void trackingOptIn() {
        record("trackingOptIn");
    }
}
