/*
 * start() empties the registered adapters and the recorded Unity messages, runs the
 * androidx.startup provider, and creates and sets up AppActivity. It then runs the main looper for
 * 4 seconds of virtual time, so start-up work posted within that span runs. unity() reads the
 * recorded messages back by method name, and Recorder logs each callback it receives as a string.
 */
package com.nf.solitaire;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.nf.adapter.BaseAdapter;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cd.Services;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as the device would and reads what reached Unity. */
public final class TestApp {
    public static ActivityController<AppActivity> start(Intent intent) {
        // Cleared so that adapters registered by an earlier start do not carry into this one.
        Services.getAdapterService().getAdapterMap().clear();
        UnityPlayer.messages().clear();
        // Robolectric creates the provider and calls its onCreate, as the system does before the
        // first activity, so startup initializers run ahead of AppActivity.
        Robolectric.setupContentProvider(InitializationProvider.class);
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class, intent).setup();
        idle(4000);
        return app;
    }

    public static ActivityController<AppActivity> start() {
        return start(new Intent(Intent.ACTION_MAIN));
    }

    public static void idle(long millis) {
        // Advances the paused main looper's clock and runs every task due in that span; tasks due
        // later stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The arguments of the Unity messages with that method, in order. */
    public static List<String> unity(String method) {
        List<String> found = new ArrayList<>();
        for (String[] m : UnityPlayer.messages()) {
            // Each entry holds the method at index 1 and its argument at index 2.
            if (m[1].equals(method)) {
                found.add(m[2]);
            }
        }
        return found;
    }

    /** An adapter that records the calls it gets. */
    public static class Recorder extends BaseAdapter {
        public final List<String> calls = new ArrayList<>();

        @Override public void initSdk() { calls.add("initSdk"); }
        @Override public void handlePushData(boolean coldStart) { calls.add("push " + coldStart); }
        @Override public void onNewIntent(Intent intent) { calls.add("newIntent " + intent.getData()); }
        @Override public void onActivityResult(int request, int result, Intent data) { calls.add("result " + request); }
        @Override public void onStart() { calls.add("start"); }
        @Override public void onResume() { calls.add("resume"); }
        @Override public void onPause() { calls.add("pause"); }
        @Override public void myHandleMessage(android.os.Message msg) { calls.add("message " + msg.what); }
    }
}
