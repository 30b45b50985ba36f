/*
 * Stand-in for Firebase Remote Config (not rebuilt): the fetched values are those of the JSON
 * object in the file named by the setting remote.config (none when unset). The fetch completes on
 * the main looper.
 */
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public void fetchAndActivate(Consumer<Map<String, String>> onComplete) {
        Map<String, String> values = new LinkedHashMap<>();
        String file = System.getProperty("remote.config");
        if (file != null) {
            try {
                JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8"));
                for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String key = it.next();
                    values.put(key, json.getString(key));
                }
            } catch (Exception e) {
                throw new IllegalStateException("remote.config: " + file, e);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> onComplete.accept(values));
    }
}
