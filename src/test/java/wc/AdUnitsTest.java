/*
 * Robolectric tests drive the AppLovin interstitial and banner units, either through the
 * JniService calls the game makes or by building AdInterstitial and AdBanner directly. They check
 * the statuses each unit reports to Unity, readiness over virtual time, Firebase load events and
 * the containers banners are placed in. statuses() turns the AdStatusListen messages for one ad
 * type into their mStatus numbers, in send order.
 */
package wc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nf.applovin.core.ad.AdBanner;
import com.nf.applovin.core.ad.AdInterstitial;
import com.nf.model.NFParamAd;
import com.nf.service.JniService;
import com.nf.solitaire.AppActivity;
import com.nf.solitaire.R;
import com.nf.solitaire.TestApp;

import java.util.ArrayList;
import java.util.List;

import r5.ParaObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdUnitsTest {
    private static List<Integer> statuses(int type) {
        List<Integer> found = new ArrayList<>();
        for (String json : TestApp.unity("AdStatusListen")) {
            // The trailing comma keeps type 3 from matching mType 30 and the like.
            if (json.startsWith("{\"mType\":" + type + ",")) {
                // Takes the digits after mStatus, so a message containing "mStatus":17 gives 17.
                found.add(Integer.parseInt(json.replaceAll(".*\"mStatus\":(\\d+).*", "$1")));
            }
        }
        return found;
    }

    private static NFParamAd param(String unit) {
        // The unit id is given; every other parameter comes from an empty ParaObject.
        return new NFParamAd(new ParaObject(), unit);
    }

    @Test
    public void gameAdCallsReachTheUnitsAndReportToUnity() {
        AppActivity activity = TestApp.start().get();
        JniService.onLoadAd(3, "level_end");
        TestApp.idle(10);
        assertTrue(JniService.checkAd(3, "level_end"));
        JniService.showAd(3, "level_end", 0, 0);
        TestApp.idle(10);
        // One load and show of type 3 reports these four statuses in this order; type 2 below
        // gives the first three.
        assertEquals(List.of(8, 18, 17, 1), statuses(3));
        assertTrue(TestApp.unity("AdStatusListen").get(0).contains("\"mPlaceId\":\"level_end\",\"mMsg\":\"\",\"mIsEnd\":false,\"mIsReady\":true"));

        JniService.showAd(2, "home", 0, 0);
        TestApp.idle(10);
        assertEquals(List.of(8, 18, 17), statuses(2));
        // In portrait, type 2 banners go into the top container.
        View container = activity.findViewById(R.id.portrait_top_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(JniService.checkAd(2, "home"));
        JniService.closeAd(2);
        TestApp.idle(10);
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void interstitialIsRefusedWhileShowingForNewUsersAndDuringCooldown() {
        AppActivity activity = TestApp.start().get();
        AdInterstitial ad = new AdInterstitial(activity, param("int"), 3);
        ad.initAd();
        TestApp.idle(10);
        assertTrue(ad.isReady(0, "x"));
        // Statuses are set by hand to reach each branch without a real ad.
        ad.mAdStatus = 2;
        ad.showAd("x");
        // A show attempted at status 2 reports 22 as its latest status.
        assertEquals(22, (int) statuses(3).get(statuses(3).size() - 1));
        ad.mAdStatus = 3;
        ad.mParam.mNewUserTime = 3600;
        // A new-user time of 3600 keeps the unit from being ready, and 0 lets it show.
        assertFalse(ad.isReady(0, "x"));
        ad.mParam.mNewUserTime = 0;
        ad.showAd("x");
        TestApp.idle(10);
        assertFalse(ad.isReady(0, "x"));
        // After the show it is still not ready at 29,010 ms but ready at 30,010 ms, so it becomes
        // ready within that last second.
        TestApp.idle(29_000);
        assertFalse(ad.isReady(0, "x"));
        TestApp.idle(1_000);
        assertTrue(ad.isReady(0, "x"));
    }

    @Test
    public void failedLoadsAreRetriedWithBackoff() {
        AppActivity activity = TestApp.start().get();
        List<String> firebase = FirebaseAnalytics.getInstance(activity).records();
        NFParamAd empty = param("int");
        empty.mUnitId = "";
        AdInterstitial ad = new AdInterstitial(activity, empty, 3);
        firebase.clear();
        ad.initAd();
        TestApp.idle(4_000);
        // The pattern matches nf_type=load exactly, not load_error: one load happens in the first
        // 4 seconds and fails with -5001.
        assertEquals(1, firebase.stream().filter(e -> e.matches(".*nf_type=load( .*|$)")).count());
        assertTrue(firebase.stream().anyMatch(e -> e.contains("nf_error=-5001:no ad unit id nf_name=Interstitial nf_type=load_error")));
        TestApp.idle(1_000);
        // A second load comes between 4 and 5 seconds, and there is no third by 14 seconds.
        assertEquals(2, firebase.stream().filter(e -> e.matches(".*nf_type=load( .*|$)")).count());
        TestApp.idle(9_000);
        assertEquals(2, firebase.stream().filter(e -> e.matches(".*nf_type=load( .*|$)")).count());
    }

    @Test
    public void bannerShowsWhenLoadedHidesOnPauseAndClose() {
        AppActivity activity = TestApp.start().get();
        View container = activity.findViewById(R.id.portrait_top_container);
        AdBanner banner = new AdBanner(activity, param("b"), 2);
        banner.initAd();
        banner.showAd("home");
        // showAd sets the status to 1 at once, and to 2 once the looper runs.
        assertEquals(1, banner.mAdStatus);
        TestApp.idle(10);
        assertEquals(2, banner.mAdStatus);
        assertEquals(View.VISIBLE, container.getVisibility());
        banner.onPause();
        TestApp.idle(10);
        assertEquals(View.GONE, container.getVisibility());
        // Pausing hides the container but leaves the status at 2.
        assertEquals(2, banner.mAdStatus);
        banner.onResume();
        TestApp.idle(10);
        assertEquals(View.VISIBLE, container.getVisibility());
        banner.closeAd();
        TestApp.idle(10);
        assertEquals(3, banner.mAdStatus);
        assertEquals(View.GONE, container.getVisibility());

        AdBanner pending = new AdBanner(activity, param("b"), 1);
        pending.initAd();
        pending.showAd("home");
        // Closed before the looper runs: the status still ends at 3, the container is hidden and
        // the MaxAdView stays as its first child.
        pending.closeAd();
        TestApp.idle(10);
        assertEquals(3, pending.mAdStatus);
        assertEquals(View.GONE, activity.findViewById(R.id.banner_container).getVisibility());
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof MaxAdView);

        // a type with no containers is destroyed without them
        AdBanner unplaced = new AdBanner(activity, param("b"), 3);
        // Passes as long as initAd and onDestroy do not throw.
        unplaced.initAd();
        unplaced.onDestroy();
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeBannerUsesTheLandscapeContainers() {
        AppActivity activity = TestApp.start().get();
        new AdBanner(activity, param("b"), 2).initAd();
        ViewGroup bottom = activity.findViewById(R.id.landscape_bottom_container);
        // In landscape, a type 2 banner goes to the landscape bottom container, and the portrait
        // bottom container stays empty.
        assertTrue(bottom.getChildAt(0) instanceof MaxAdView);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.portrait_bottom_container)).getChildCount());
    }
}
