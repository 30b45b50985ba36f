package com.nf.solitaire;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.startup.InitializationProvider;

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

/**
 * Starts the app under Robolectric (launch URI from -Duri) and plays the game's side: each line
 * of the file -Dscript (else stdin) is a JniService method and its arguments, separated by
 * spaces with the last argument taking the rest of the line, or back, pause, resume, or
 * wait SECONDS. Messages back to Unity are printed as they come.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    @Test
    public void run() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class);
        Intent launch = new Intent(Intent.ACTION_MAIN);
        if (System.getProperty("uri") != null) {
            launch.setData(Uri.parse(System.getProperty("uri")));
        }
        System.out.println("> start");
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class, launch).setup();
        settle(Duration.ofSeconds(4));
        String script = System.getProperty("script");
        BufferedReader in = new BufferedReader(script != null ? new FileReader(script) : new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split(" +");
            switch (words[0]) {
                case "back":
                    app.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    break;
                case "pause":
                    app.pause().stop();
                    break;
                case "resume":
                    app.restart().resume();
                    break;
                case "wait":
                    settle(Duration.ofSeconds(Long.parseLong(words[1])));
                    break;
                default:
                    call(line);
            }
            settle(Duration.ofSeconds(1));
        }
    }

    private static void settle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static void call(String line) throws Exception {
        String[] head = line.split(" +", 2);
        List<Method> candidates = new ArrayList<>();
        for (Method m : JniService.class.getMethods()) {
            if (m.getName().equals(head[0])) {
                candidates.add(m);
            }
        }
        candidates.sort((a, b) -> b.getParameterCount() - a.getParameterCount());
        String rest = head.length > 1 ? head[1] : "";
        for (Method m : candidates) {
            int n = m.getParameterCount();
            String[] args = n == 0 ? new String[0] : rest.split(" +", n);
            if (args.length < n || (n == 0 && !rest.isEmpty())) {
                continue;
            }
            Object[] values = new Object[n];
            for (int i = 0; i < n; i++) {
                Class<?> type = m.getParameterTypes()[i];
                values[i] = type == int.class ? Integer.parseInt(args[i]) : type == long.class ? Long.parseLong(args[i])
                        : type == boolean.class ? Boolean.parseBoolean(args[i]) : args[i];
            }
            Object target = Modifier.isStatic(m.getModifiers()) ? null : com.nf.jni.Logger.getDelegate();
            Object result = m.invoke(target, values);
            if (m.getReturnType() != void.class) {
                System.out.println("  returned " + result);
            }
            return;
        }
        System.out.println("  no JniService method " + head[0] + " takes " + Arrays.toString(rest.isEmpty() ? new String[0] : rest.split(" +")));
    }
}
