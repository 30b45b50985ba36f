/*
 * Checks that AdAnalytics calls reach Firebase Analytics only after SdkStarter.start. Each call is
 * recorded as one nf_ad_event carrying the platform set by SetPlatform, and the init events follow
 * in order.
 */
package com.nf.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import bd.SdkStarter;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import gd.FirebaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdAnalyticsTest {
    @Test
    public void adEventsGoThroughAnalyticsManagerOnceItIsStarted() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        FirebaseManager.getInstance().Init(activity);
        List<String> firebase = FirebaseAnalytics.getInstance(activity).records();
        AdAnalytics.SetPlatform("max");
        AdAnalytics.Analytics("click", "Banner", "u1", "AppLovin", "", 1.5, 1500);
        // The call before start is not recorded, and it is not replayed later either, since the
        // list ends up holding only the two events sent after start.
        assertTrue(firebase.isEmpty());

        SdkStarter.start(activity);
        AdAnalytics.Analytics("click", "Banner", "u1", "AppLovin", "", 1.5, 1500);
        AdAnalytics.Analytics("load_fail", "", "", "", "-1:none", 0, -1);
        assertEquals(List.of(
                "event nf_ad_event ad_platform=max nf_name=Banner nf_source=AppLovin nf_time=1.5 nf_type=click nf_value=u1 value=1.5",
                "event nf_ad_event ad_platform=max nf_error=-1:none nf_type=load_fail"), firebase);
        AdAnalytics.AnaInit();
        AdAnalytics.AnaInitSuccess();
        // Index 3 holds init_success, so AnaInit added exactly one event, at index 2.
        assertEquals("event nf_ad_event ad_platform=max nf_time=0.0 nf_type=init_success", firebase.get(3));
    }
}
