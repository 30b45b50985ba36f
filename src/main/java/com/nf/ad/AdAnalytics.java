/*
 * Sends ad lifecycle events to AnalyticsManager as "nf_ad_event" bundles tagged with a platform
 * held in static state. SetPlatform should run before any events are sent. AnaInit records the
 * start time that AnaInitSuccess later subtracts to report the elapsed time.
 */
package com.nf.ad;

import analytics.AnalyticsManager;

import com.nf.util.NFBundle;

import tools.DebugLog;
import tools.StringUtil;
import tools.TimeUtil;

public class AdAnalytics {

    private static String _platform;
    /**
     * This stays zero until AnaInit runs, so calling AnaInitSuccess first reports the whole
     * TimeUtil.now() value as the duration.
     */
    private static long mInitTime = 0;

    public static void SetPlatform(String platform) {
        _platform = platform;
    }

    public static void AnaInit() {
        mInitTime = TimeUtil.now();
        // Passing -1 for both ecpm and time means neither numeric field is added to the bundle.
        Analytics("init", "", "", "", "", -1, -1);
    }

    public static void AnaInitSuccess() {
        Analytics("init_success", "", "", "", "", -1, TimeUtil.now() - mInitTime);
    }

    public static void Analytics(String type, String name, String id, String source, String err, double ecpm, long diffTime) {
        // A missing platform or type is only logged; the event is still sent carrying that null or
        // empty value.
        if (StringUtil.isEmpty(_platform)) {
            DebugLog.log("nf_ad_lib", "_platform is null");
        }
        if (type == null) {
            DebugLog.log("nf_ad_lib", "adType is null");
        }
        NFBundle b = NFBundle.create("ad_platform", _platform);
        b.eventName = "nf_ad_event";
        b.putString("nf_type", type);
        if (!StringUtil.isEmpty(name)) {
            b.putString("nf_name", name);
        }
        if (!StringUtil.isEmpty(id)) {
            b.putString("nf_value", id);
        }
        if (!StringUtil.isEmpty(source)) {
            b.putString("nf_source", source);
        }
        if (!StringUtil.isEmpty(err)) {
            b.putString("nf_error", err);
        }
        if (diffTime >= 0) {
            // The value is divided by 1000.0, so 2500 becomes 2.5; negative values, such as the -1
            // from AnaInit, are skipped.
            b.putDouble("nf_time", diffTime / 1000.0);
        }
        // Only a positive ecpm is attached, so a value of zero is dropped.
        if (ecpm > 0) {
            b.putDouble("value", ecpm);
        }
        if (AnalyticsManager.getInstance() != null) {
            AnalyticsManager.getInstance().logEvent("nf_ad_event", b);
        }
        b.release();
    }

}
