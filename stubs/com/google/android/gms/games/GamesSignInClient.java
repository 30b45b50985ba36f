/*
 * Stand-in for the games sign-in service (not rebuilt): signed in as the player of the setting
 * signin.player, else not signed in (null). The answer arrives on the main looper.
 */
package com.google.android.gms.games;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class GamesSignInClient {
    private static final GamesSignInClient instance = new GamesSignInClient();

    public static GamesSignInClient getInstance() {
        return instance;
    }

    public void signIn(Consumer<String> onResult) {
        String player = System.getProperty("signin.player");
        new Handler(Looper.getMainLooper()).post(() -> onResult.accept(player));
    }
}
