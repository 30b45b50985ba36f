/*
 * Drives the whole app from a script in a single Robolectric test. run starts AppActivity, then
 * reads commands and dispatches each one to a lifecycle call, a dialog click, or call. call finds
 * a JniService method by reflection. settle advances the main looper in 100 ms steps and calls
 * report after each step. report compares the shadows' records with the fields below, so each
 * change is printed only once.
 */
package com.nf.solitaire;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.startup.InitializationProvider;

import ad.AdViewIds;

import com.nf.service.JniService;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVibrator;

/**
 * Starts the app under Robolectric (launch URI from -Duri) and plays the game's side: each line
 * of the file -Dscript (else stdin) is a JniService method and its arguments, separated by
 * spaces with the last argument taking the rest of the line, or back, pause, resume, or
 * wait SECONDS, or click TEXT (the showing dialog's button with that text). Messages back to
 * Unity are printed as they come; after the start and after each line, what the app asked
 * Android for since, as Robolectric's shadows recorded it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    private AppActivity activity;
    /**
     * Starts as unspecified so the first explicit request, landscape or portrait, is reported.
     */
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private ClipData clip;
    private ShadowActivity.PermissionsRequest permissions;
    /**
     * How many entries of ShadowDialog's shown list report has already looked at.
     */
    private int dialogs;
    private boolean splashShown;

    @Test
    public void run() throws Exception {
        // Runs the androidx.startup initializers the way the provider would on a device, before
        // the activity exists.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Intent launch = new Intent(Intent.ACTION_MAIN);
        if (System.getProperty("uri") != null) {
            launch.setData(Uri.parse(System.getProperty("uri")));
        }
        System.out.println("> start");
        // setup() takes the activity through create, start and resume; the controller is kept for
        // the lifecycle commands.
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class, launch).setup();
        activity = app.get();
        settle(Duration.ofSeconds(4));
        String script = System.getProperty("script");
        BufferedReader in = new BufferedReader(script != null ? new FileReader(script) : new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped without being echoed.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // Words are split on runs of spaces. wait needs its number; without it, reading
            // words[1] throws and ends the run.
            String[] words = line.split(" +");
            switch (words[0]) {
                case "back":
                    app.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    break;
                case "pause":
                    // pause goes through onPause then onStop, and resume goes through onRestart
                    // then onResume, so the two commands pair up.
                    app.pause().stop();
                    break;
                case "resume":
                    app.restart().resume();
                    break;
                case "wait":
                    settle(Duration.ofSeconds(Long.parseLong(words[1])));
                    break;
                case "click":
                    // The text is cut from the trimmed line rather than from words, so spaces
                    // inside a button label are kept.
                    click(line.substring("click".length()).trim());
                    break;
                default:
                    call(line);
            }
            // Every command gets one more second of looper time, so its effects are reported under
            // it.
            settle(Duration.ofSeconds(1));
        }
    }

    private static void android(String what) {
        System.out.println("Android: " + what);
    }

    /** Prints each new thing the app asked Android for: activities, clipboard, vibration, orientation, permissions, dialogs, splash. */
    private void report() {
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // The standard action prefix is dropped, so android.intent.action.VIEW prints as VIEW.
            String action = started.getAction() == null ? "" : " " + started.getAction().replace("android.intent.action.", "");
            android("started" + action + (started.getData() == null ? "" : " " + started.getData()));
        }
        ClipData primary = activity.getSystemService(ClipboardManager.class).getPrimaryClip();
        // Compared by identity, so the same clip object is not printed again.
        if (primary != null && primary != clip) {
            clip = primary;
            android("clipboard " + primary.getItemAt(0).getText());
        }
        // These are the milliseconds recorded by the vibrator shadow; resetting it afterwards
        // keeps the next report from repeating them.
        long vibrated = shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds();
        if (vibrated > 0) {
            android("vibrated " + vibrated + " ms");
            ShadowVibrator.reset();
        }
        if (activity.getRequestedOrientation() != orientation) {
            orientation = activity.getRequestedOrientation();
            // Values other than landscape and portrait are printed as their number.
            android("orientation " + (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "landscape"
                    : orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "portrait" : String.valueOf(orientation)));
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != permissions) {
            permissions = request;
            for (String permission : request.requestedPermissions) {
                android("asked for " + permission);
            }
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The index moves over every entry, showing or not, so a dialog already dismissed when it
        // is reached is never printed.
        for (; dialogs < shown.size(); dialogs++) {
            Dialog dialog = shown.get(dialogs);
            if (dialog.isShowing()) {
                StringBuilder line = new StringBuilder("dialog");
                CharSequence title = shadowOf(dialog).getTitle();
                if (title != null) {
                    line.append(" \"").append(title).append('"');
                }
                if (dialog instanceof AlertDialog) {
                    line.append(" \"").append(shadowOf((AlertDialog) dialog).getMessage()).append('"');
                    for (Button button : buttons((AlertDialog) dialog)) {
                        line.append(" [").append(button.getText()).append(']');
                    }
                }
                android(line.toString());
            }
        }
        // Only changes in the splash image's visibility are printed; a missing view counts as
        // hidden.
        View splash = activity.findViewById(AdViewIds.SPLASH_IMAGE);
        boolean visible = splash != null && splash.getVisibility() == View.VISIBLE;
        if (visible != splashShown) {
            splashShown = visible;
            android(visible ? "splash shown" : "splash hidden");
        }
    }

    /** The alert dialog's visible buttons: positive, negative, neutral. */
    private static List<Button> buttons(AlertDialog dialog) {
        List<Button> found = new ArrayList<>();
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            // getButton can return null, and AlertDialog hides a button that has no text or icon,
            // so only buttons that can be pressed are listed.
            if (button != null && button.getVisibility() == View.VISIBLE) {
                found.add(button);
            }
        }
        return found;
    }

    private static void click(String text) {
        // Only the most recent dialog is searched. The first visible button whose text exactly
        // equals the argument is pressed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            for (Button button : buttons((AlertDialog) dialog)) {
                if (text.contentEquals(button.getText())) {
                    button.performClick();
                    return;
                }
            }
        }
        System.out.println("  no showing dialog has a button " + text);
    }

    /** Runs the main looper for that time, a tenth of a second at a time, reporting after each step. */
    private void settle(Duration time) {
        // Example: 250 ms runs steps of 100, 100 and 50 ms, with a report after each; a zero
        // duration runs no step and no report.
        for (long step = 0; step < time.toMillis(); step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, time.toMillis() - step)));
            report();
        }
    }

    private static void call(String line) throws Exception {
        // Splits off the method name; the rest stays whole so each candidate can split it its own
        // way.
        String[] head = line.split(" +", 2);
        List<Method> candidates = new ArrayList<>();
        for (Method m : JniService.class.getMethods()) {
            if (m.getName().equals(head[0])) {
                candidates.add(m);
            }
        }
        // Candidates with the most parameters come first, so a longer overload is tried before a
        // shorter one. Example: with foo(String) and foo(String, String), "foo a b c" calls the
        // second with "a" and "b c".
        candidates.sort((a, b) -> b.getParameterCount() - a.getParameterCount());
        String rest = head.length > 1 ? head[1] : "";
        for (Method m : candidates) {
            int n = m.getParameterCount();
            String[] args = n == 0 ? new String[0] : rest.split(" +", n);
            // Skips a candidate that would get too few words, and a no-argument method when text
            // follows the name. An empty rest still fits one parameter, because it splits to one
            // empty string.
            if (args.length < n || (n == 0 && !rest.isEmpty())) {
                continue;
            }
            Object[] values = new Object[n];
            for (int i = 0; i < n; i++) {
                Class<?> type = m.getParameterTypes()[i];
                // int, long and boolean are parsed, and any other type is given the String. A word
                // that is not a number throws and ends the run. boolean is true only for "true",
                // in any case.
                values[i] = type == int.class ? Integer.parseInt(args[i]) : type == long.class ? Long.parseLong(args[i])
                        : type == boolean.class ? Boolean.parseBoolean(args[i]) : args[i];
            }
            // Static methods are invoked with no target; instance methods are invoked on the
            // object Logger.getDelegate returns.
            Object target = Modifier.isStatic(m.getModifiers()) ? null : com.nf.jni.Logger.getDelegate();
            Object result = m.invoke(target, values);
            if (m.getReturnType() != void.class) {
                System.out.println("  returned " + result);
            }
            return;
        }
        // Reached when no method has the name, or none can take the given words.
        System.out.println("  no JniService method " + head[0] + " takes " + Arrays.toString(rest.isEmpty() ? new String[0] : rest.split(" +")));
    }
}
