/*
 * Exercises the game activity's controller and adapter wiring through Robolectric. The tests cover
 * staged start-up and lifecycle forwarding to registered adapters, routing of numeric messages,
 * the resume splash ad after a lock-screen timeout, a remote-config update dialog, and the overlay
 * and interstitial dialog. Adapters are test Recorders or AdBase subclasses put into the adapter
 * service, and TestApp.idle advances pending work before each assertion. Messages captured by
 * TestApp.unity are read back through resumeAds.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import androidx.startup.InitializationProvider;

import app.resources.AdManager;

import com.nf.ad.AdBase;
import com.nf.solitaire.AppActivity;
import com.nf.solitaire.R;
import com.nf.solitaire.TestApp;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cd.Services;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdActivityControllerTest {
    /**
     * Returns the mStatus digits of every AdStatusListen message for the resume_splash placement,
     * in arrival order; a message containing "mStatus":8 yields "8". A message with no numeric
     * mStatus is kept whole, because replaceAll then matches nothing.
     */
    private static List<String> resumeAds() {
        List<String> found = new ArrayList<>();
        for (String json : TestApp.unity("AdStatusListen")) {
            if (json.contains("\"mPlaceId\":\"resume_splash\"")) {
                found.add(json.replaceAll(".*\"mStatus\":(\\d+).*", "$1"));
            }
        }
        return found;
    }

    @Test
    public void stagedStartUpPushLaunchAndLifecycleReachTheAdapters() {
        // The map is cleared so that only the adapters registered below are present when start-up
        // work runs.
        Services.getAdapterService().getAdapterMap().clear();
        Robolectric.setupContentProvider(InitializationProvider.class);
        Intent push = new Intent(Intent.ACTION_MAIN).putExtra("google.message_id", "m1");
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class, push).setup();
        TestApp.Recorder fcm = new TestApp.Recorder();
        // The adapters are registered after setup but before the idle, so the push and initSdk
        // calls they record come from start-up work that runs during the 4000 ms idle.
        Services.getAdapterService().putAdapter("nf_fcm_lib", fcm);
        TestApp.Recorder playCore = new TestApp.Recorder();
        Services.getAdapterService().putAdapter("nf_google_play_core_lib", playCore);
        TestApp.idle(4000);
        assertTrue(fcm.calls.containsAll(List.of("push true", "initSdk")));

        fcm.calls.clear();
        app.pause().stop().restart().resume();
        // Stop and restart record nothing, so a full background round trip yields exactly these
        // three calls in this order.
        assertEquals(List.of("pause", "start", "resume"), fcm.calls);
        app.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("solitaire://gift")));
        assertTrue(fcm.calls.contains("newIntent solitaire://gift"));
        Intent request = new Intent("com.nf.REVIEW");
        app.get().startActivityForResult(request, 99007);
        // The activity result is forwarded to the nf_google_play_core_lib adapter together with
        // its request code.
        shadowOf(app.get()).receiveResult(request, 0, null);
        assertTrue(playCore.calls.contains("result 99007"));
    }

    @Test
    public void messagesAreRoutedToTheAdLibAndTheListener() {
        TestApp.start();
        List<Integer> seen = new ArrayList<>();
        Services.getAdapterService().putAdapter("nf_ad_lib", new AdBase() {
            @Override
            public void myHandleMessage(Message msg) {
                seen.add(msg.what);
            }
        });
        TestApp.Recorder messages = new TestApp.Recorder();
        Services.getAdapterService().putAdapter("nf_message_lib", messages);
        AdActivityController controller = Services.getActivityService();
        for (int code : new int[]{190005, 8003, 12345, 6602}) {
            controller.sendMessage(code, null, 0);
        }
        TestApp.idle(10);
        // Of the four codes, 190005 and 8003 reach the ad lib in sending order, 6602 reaches the
        // message lib, and 12345 reaches neither.
        assertEquals(List.of(190005, 8003), seen);
        assertEquals(List.of("message 6602"), messages.calls);
    }

    @Test
    public void resumeSplashAdComesOnlyAfterTheLockScreenTimeout() {
        ActivityController<AppActivity> app = TestApp.start();
        AdActivityController controller = Services.getActivityService();
        assertFalse(controller.isLockScreenTimeout(2999));
        // The timeout boundary is inclusive: 2999 ms is not a timeout, and 3000 ms is.
        assertTrue(controller.isLockScreenTimeout(3000));

        app.pause().stop();
        TestApp.idle(2000);
        app.restart().resume();
        TestApp.idle(2000);
        // A 2000 ms background stays under the timeout, so no resume splash status appears.
        assertTrue(resumeAds().isEmpty());

        AdManager.sendAdEvent(18, 3, "other", "", false, null);
        app.pause().stop();
        TestApp.idle(5000);
        app.restart().resume();
        TestApp.idle(2000);
        // After the first ad event, a 5000 ms background still shows no resume splash. Only after
        // the second event, which differs in its first argument and its boolean, does the next
        // long background show one.
        assertTrue(resumeAds().isEmpty());
        AdManager.sendAdEvent(1, 3, "other", "", true, null);

        app.pause().stop();
        TestApp.idle(5000);
        app.restart().resume();
        View splash = app.get().findViewById(R.id.splash_image);
        assertEquals(View.VISIBLE, splash.getVisibility());
        TestApp.idle(2000);
        // resumeAds collects over the whole run, so a list of exactly these four statuses proves
        // that the earlier backgrounds produced none. The splash image is visible on resume and
        // hidden once the ad flow has run.
        assertEquals(List.of("8", "18", "17", "1"), resumeAds());
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void updateDialogFromRemoteConfigOpensTheUrlOnConfirm() throws Exception {
        File remote = File.createTempFile("remote", ".json");
        // app_update_info holds a JSON object encoded as a string, hence the double escaping;
        // forceUpdate true is expected to hide the negative button.
        Files.write(remote.toPath(), ("{\"app_update_info\":\"{\\\"title\\\":\\\"New\\\",\\\"content\\\":\\\"Update!\\\","
                + "\\\"sureBtnTitle\\\":\\\"Go\\\",\\\"cancelTitle\\\":\\\"Later\\\",\\\"forceUpdate\\\":true,"
                + "\\\"url\\\":\\\"https://example.com/app\\\"}\"}").getBytes("UTF-8"));
        System.setProperty("remote.config", remote.getPath());
        try {
            AppActivity activity = TestApp.start().get();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Update!", shadowOf(dialog).getMessage().toString());
            assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestApp.idle(10);
            assertEquals("https://example.com/app", shadowOf(activity).getNextStartedActivity().getDataString());
        } finally {
            // The property is cleared even when an assertion fails, so that later app starts in
            // this JVM do not read this config.
            System.clearProperty("remote.config");
        }
    }

    @Test
    public void overlayAndInterstitialLoader() {
        AppActivity activity = TestApp.start().get();
        AdActivityController controller = Services.getActivityService();
        controller.showOverlay();
        assertEquals(View.VISIBLE, controller.overlayView.getVisibility());
        assertNotNull(activity.findViewById(R.id.debug_button));
        controller.dismissOverlay();
        assertEquals(View.GONE, controller.overlayView.getVisibility());

        controller.loadInterstitialAsync("https://example.com/promo", "menu");
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        assertNotNull(controller.dialog);
        page.dismiss();
        TestApp.idle(10);
        // Dismissing the page clears the controller's dialog field once the pending work has run.
        assertNull(controller.dialog);
    }
}
