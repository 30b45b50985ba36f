/*
 * Tests the static JniService bridge under Robolectric. The areas covered are event strings
 * forwarded to the ShuShuAnalytics recorder, device and activity calls (orientation, clipboard,
 * URLs, vibration and login), adapter start-up, and store launch logging. Results are checked
 * through shadows, preferences, the Firebase and ShuShu record lists, and the messages captured by
 * TestApp.unity.
 */
package com.nf.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Vibrator;
import android.view.View;

import app.ads.MarketLauncher;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nf.solitaire.AppActivity;
import com.nf.solitaire.R;
import com.nf.solitaire.TestApp;

import java.util.List;

import shushu.ShuShuAnalytics;
import td.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JniServiceTest {
    /**
     * The list belongs to the recorder singleton, which is why the event test clears it before
     * sending.
     */
    private final List<String> shushu = ShuShuAnalytics.getInstance().records();

    @Test
    public void shuShuEventsReachTheirReceiver() {
        shushu.clear();
        JniService.ShuShuEvent("level_up", "{\"level\":3}");
        JniService.ShuShuEvent("plain", "");
        JniService.ShuShuEvent("nobundle", null);
        JniService.ShuShuEvent("broken", "{oops");
        JniService.ShuShuEvent("buy|{\"id\":\"7\"}");
        JniService.ShuShuEvent("buy|");
        JniService.ShuShuEvent("");
        JniService.ShuShuEvent(null);
        JniService.ShuShuPublicEvent("{\"tab\":\"shop\"}");
        JniService.ShuShuPublicEvent("");
        JniService.ShuShuActionPublicEvent("{\"act\":\"tap\"}");
        JniService.ShuShuUserProperties("{\"vip\":\"1\"}");
        JniService.ShuShuUserProperties("{bad");
        // Bundle values become strings, and an empty or null bundle falls back to a plain
        // LogEvent. A single "name|json" argument is split at the bar. Malformed JSON, an empty or
        // null name, and an empty public event record nothing.
        assertEquals(List.of(
                "LogEvent_NFBundle level_up {\"level\":\"3\"}",
                "LogEvent plain",
                "LogEvent nobundle",
                "LogEvent_NFBundle buy {\"id\":\"7\"}",
                "LogEvent buy",
                "PublicEvent {\"tab\":\"shop\"}",
                "LogActionPublicEvent {\"act\":\"tap\"}",
                "UserPropertiesNBundle {\"vip\":\"1\"}"), shushu);
    }

    @Test
    public void deviceCalls() {
        AppActivity activity = TestApp.start().get();
        JniService.ChangeOrientation(1);
        // Here the stored Orientation preference is the argument minus one: 1 stores 0 with
        // landscape, and 2 stores 1 with portrait.
        assertEquals(0, PreferenceUtils.getInt("Orientation", -1));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        JniService.ChangeOrientation(2);
        assertEquals(1, PreferenceUtils.getInt("Orientation", -1));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        com.nf.jni.Logger.getDelegate().customMethod("CopyTextToClipboard", "invite 42");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("invite 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        JniService.OpenUrl("https://example.com/help");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/help", opened.getDataString());
        // With activity checking on, Robolectric fails any start that no activity resolves, so
        // joinQQGroup returns false. Checking is switched off again for the calls that follow.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(JniService.joinQQGroup("abc"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        JniService.vibrate(40);
        assertEquals(40, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
        assertFalse(JniService.isIphoneX());
        assertEquals("google", JniService.getChannel());

        View splash = activity.findViewById(R.id.splash_image);
        splash.setVisibility(View.VISIBLE);
        JniService.hideLogo();
        // hideLogo takes effect without an idle.
        assertEquals(View.GONE, splash.getVisibility());

        JniService.onLogin(1);
        System.setProperty("signin.player", "p-9");
        // The first login runs without the signin.player property and reports status 0 with an
        // empty id; the second reports status 1 with p-9.
        JniService.onLogin(1);
        System.clearProperty("signin.player");
        TestApp.idle(10);
        assertEquals(List.of("{\"mStatus\":0,\"mPlayerId\":\"\"}", "{\"mStatus\":1,\"mPlayerId\":\"p-9\"}"), TestApp.unity("LoginData"));
        JniService.PaymentReturnData("raw text");
        // The payment data is passed on unchanged, without parsing.
        assertEquals(List.of("raw text"), TestApp.unity("PaymentReturnData"));
    }

    @Test
    public void initSdkStartsTheRegisteredAdapters() {
        TestApp.start();
        TestApp.Recorder adapter = new TestApp.Recorder();
        cd.Services.getAdapterService().putAdapter("test_lib", adapter);
        JniService.initSdk(0);
        // The adapter registered after start receives initSdk once and nothing else.
        assertEquals(List.of("initSdk"), adapter.calls);
    }

    @Test
    public void storeLaunchOpensTheStorePageAndLogsIt() {
        AppActivity activity = TestApp.start().get();
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(activity);
        firebase.records().clear();
        MarketLauncher.getInstance().openStore(activity);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.nf.solitaire", opened.getDataString());
        // The opened page is the store details page for the app's package id. The first Firebase
        // record after clearing is the success event with code 0.0 and the play-core library key.
        assertTrue(firebase.records().get(0).startsWith("event launch_market_success nf_code=0.0 nf_lib=nf_google_play_core_lib"));
    }
}
