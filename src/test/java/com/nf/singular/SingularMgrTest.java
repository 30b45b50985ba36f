/*
 * Robolectric tests drive SingularMgr and read what it passed to the Singular SDK from
 * Singular.records(), one string per SDK call. The list is emptied before each test and checked
 * whole, by index or through last(). System properties supply the attribution answer, the SDK key
 * and the OAID flag, and are cleared after each test. Startup runs through TestApp, while other
 * tests build a SingularMgr directly and call initSdk, onEvent or reportAdRevenue, or push CMP
 * notifications through consent().
 */
package com.nf.singular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nf.ad.data.AdRevenueData;
import com.nf.event.NFEvent;
import com.nf.notification.NFNotification;
import com.nf.service.JniService;
import com.nf.solitaire.TestApp;
import com.singular.sdk.Singular;

import java.util.List;

import cd.Services;
import r5.JsonUtils;
import shushu.ShuShuAnalytics;
import td.PreferenceUtils;
import xc.CmpModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SingularMgrTest {
    /**
     * Taken once per instance; the tests rely on it being the list the SDK appends to, so clearing
     * it and reading it later sees only this test's calls.
     */
    private final List<String> singular = Singular.records();

    @Before
    public void clear() {
        singular.clear();
    }

    @After
    public void reset() {
        // System properties live for the whole JVM, so a value set by one test would otherwise
        // reach the next.
        System.clearProperty("singular.attribution");
        System.clearProperty("config.lib_singular_key");
        System.clearProperty("config.lib_singular_OAID");
    }

    private static String last(List<String> records) {
        // An empty list gives an empty string, so startsWith and endsWith checks fail as
        // assertions instead of throwing on get(-1).
        return records.isEmpty() ? "" : records.get(records.size() - 1);
    }

    @Test
    public void startReportsLinkAttributionAndAdRevenue() {
        // The network part is what reaches Unity and analytics as the attribution, Facebook here.
        System.setProperty("singular.attribution", "network=Facebook,campaign=spring");
        // the app registers its Singular adapter when it first makes it
        ReflectionHelpers.setStaticField(SingularMgr.class, "instance", null);
        List<String> firebase = FirebaseAnalytics.getInstance(null).records();
        // Emptied so the UserAB filter below sees only the property writes of this start.
        firebase.clear();
        TestApp.start(new Intent(Intent.ACTION_MAIN, Uri.parse("solitaire://open?_p=pass")));
        // The first SDK call is init, and with no OAID property set it carries oaid=false.
        assertEquals("init key=solitaire_key globals={app_version=1.0.0} oaid=false", singular.get(0));
        assertFalse(Singular.isAllTrackingStopped());
        assertEquals(List.of("solitaire://open?_p=pass"), TestApp.unity("OnFromDeepLinkConfig"));
        assertEquals(List.of("Facebook"), TestApp.unity("OnAttributionConfig"));
        // Two writes in order, A then B: with Facebook attribution the value first set to A is
        // raised to B within the same start.
        assertEquals("B", PreferenceUtils.getString("UserAB"));
        assertEquals(List.of("userProperty UserAB=A", "userProperty UserAB=B"),
                firebase.stream().filter(line -> line.contains("UserAB")).collect(java.util.stream.Collectors.toList()));
        assertTrue(ShuShuAnalytics.getInstance().records().contains("UserPropertiesOnceNBundle {\"user_attribution\":\"Facebook\"}"));

        JniService.showAd(3, "level_end", 0, 0);
        TestApp.idle(10);
        // Only the start of the JSON is compared, so nothing after 0.001 is checked.
        assertTrue(last(singular).startsWith("adRevenue {\"ad_platform\":\"AppLovin\",\"ad_currency\":\"USD\",\"ad_revenue\":0.001"));
    }

    @Test
    public void userAbIsWrittenWhenUnsetOrRaisedFromA() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        SingularMgr mgr = new SingularMgr();
        System.setProperty("singular.attribution", "network=Organic");
        mgr.initSdk(activity, r -> { }, r -> { });
        TestApp.idle(10);
        // Organic attribution with no stored value writes A.
        assertEquals("A", PreferenceUtils.getString("UserAB"));
        System.setProperty("singular.attribution", "network=Applovin");
        mgr.initSdk(activity, r -> { }, r -> { });
        TestApp.idle(10);
        // Applovin attribution over a stored A raises it to C.
        assertEquals("C", PreferenceUtils.getString("UserAB"));
        mgr.initSdk(Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("solitaire://x"))).get(),
                r -> { }, r -> { });
        TestApp.idle(10);
        // A stored C is left alone, here on a start from a VIEW deep link.
        assertEquals("C", PreferenceUtils.getString("UserAB"));
    }

    @Test
    public void initNeedsKeysAndCollectsOaidOnlyForFlagOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        System.setProperty("config.lib_singular_OAID", "2");
        new SingularMgr().initSdk(activity, null, null);
        // Flag 2 does not collect OAID; flag 1 does, as the next step shows.
        assertTrue(last(singular).endsWith("oaid=false"));
        System.setProperty("config.lib_singular_OAID", "1");
        consent(true);
        Singular.stopAllTracking();
        new SingularMgr().initSdk(activity, null, null);
        // With flag 1 and accepted consent, init collects OAID and then resumes the tracking
        // stopped just before it, in that order.
        assertTrue(singular.get(singular.size() - 2).endsWith("oaid=true"));
        assertEquals("resumeAllTracking", last(singular));
        consent(false);
        Singular.stopAllTracking();
        new SingularMgr().initSdk(activity, null, null);
        // Refused consent leaves the stopped tracking stopped through init.
        assertTrue(Singular.isAllTrackingStopped());
        Singular.resumeAllTracking();
        // Undoes the stop and empties the records so the next check starts from none.
        singular.clear();
        System.setProperty("config.lib_singular_key", "");
        new SingularMgr().initSdk(activity, null, null);
        // With the key property set empty, initSdk is expected not to call the SDK at all.
        assertTrue(singular.isEmpty());
    }

    private static AdRevenueData revenue(double value, String group) {
        // Only the amount and ad group vary. The AdRevenue type is what lets onEvent pass the data
        // on, as the Other event below shows.
        AdRevenueData data = AdRevenueData.Create();
        data.eventType = "AdRevenue";
        data.adPlatform = "AppLovin";
        data.currency = "USD";
        data.revenue = value;
        data.networkName = "net";
        data.adGroupId = group;
        return data;
    }

    @Test
    public void ecpmRuleScalesOrFloorsAndDropsZero() {
        SingularMgr mgr = new SingularMgr();
        mgr.revenueConfig = JsonUtils.parseObjectOrNull("{\"ecpm_value1\":1.5,\"ecpm_value2\":9}");
        mgr.onEvent(revenue(0.002, "g1"));
        // Under this config 0.002 is scaled by ecpm_value1 1.5 to 0.003.
        assertTrue(last(singular).contains("\"ad_revenue\":0.003"));
        assertTrue(last(singular).contains("\"ad_group_id\":\"g1\""));
        mgr.revenueConfig = JsonUtils.parseObjectOrNull("{\"ecpm_value2\":3}");
        mgr.reportAdRevenue(revenue(0.002, null));
        // Still one record: with only ecpm_value2 3, the same 0.002 is not reported.
        assertEquals(1, singular.size());
        mgr.revenueConfig = JsonUtils.parseObjectOrNull("{\"ecpm_value2\":1}");
        mgr.reportAdRevenue(revenue(0.002, null));
        // With ecpm_value2 1 the amount goes through unchanged, and a null group leaves
        // ad_group_id out.
        assertTrue(last(singular).contains("\"ad_revenue\":0.002"));
        assertFalse(last(singular).contains("ad_group_id"));
        mgr.revenueConfig = JsonUtils.parseObjectOrNull("{}");
        mgr.reportAdRevenue(revenue(0, null));
        // A zero amount is not reported, so the count stays at two.
        assertEquals(2, singular.size());
        AdRevenueData other = revenue(0.004, null);
        other.eventType = "Other";
        mgr.onEvent(other);
        // An event of another type is ignored by onEvent.
        assertEquals(2, singular.size());
    }

    private static void consent(Boolean accepted) {
        // Removes any earlier CMP adapter, so a null answer leaves none registered while the event
        // still carries null.
        Services.registry().getAdapterMap().remove("nf_google_cmp_lib");
        if (accepted != null) {
            Services.registry().putAdapter("nf_google_cmp_lib", new CmpModule() {
                @Override
                public boolean isAccepted() {
                    // Unboxes accepted; this is reached only when it is non-null, since a null
                    // answer registers no adapter.
                    return accepted;
                }
            });
        }
        NFNotification.PushData(NFEvent.CMP, "onCommonCMP", new NFEvent(NFEvent.CMP, accepted));
    }

    @Test
    public void consentResumesAndOptsInOnlyWhenAccepted() {
        // Creates the shared manager before the pushes, which it is expected to react to.
        SingularMgr.getInstance();
        consent(false);
        assertTrue(Singular.isAllTrackingStopped());
        consent(true);
        // These are the three records across both pushes: a stop, then a resume and an opt-in.
        assertEquals(List.of("stopAllTracking", "resumeAllTracking", "trackingOptIn"), singular);
        consent(null);
        assertTrue(Singular.isAllTrackingStopped());
        NFNotification.PushData(NFEvent.CMP, "onCommonCMP", (Object) null);
        // Four records: consent(null) stops tracking again, and a CMP push with no event object
        // adds nothing.
        assertEquals(4, singular.size());
    }

    @Test
    public void eventsAndRevenueReachTheSdk() {
        SingularMgr mgr = new SingularMgr();
        mgr.logEvent("level_up");
        mgr.logRevenue("USD", 1.99, null);
        // Each call maps to one SDK record, and the null third argument of logRevenue adds nothing
        // to it.
        assertEquals(List.of("event level_up", "revenue USD 1.99"), singular);
    }
}
