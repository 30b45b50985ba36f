/*
 * Stand-in for the Unity engine's player (the game engine is not rebuilt): UnitySendMessage
 * prints one line per message (object, method, argument) and keeps it to be read back.
 */
package com.unity3d.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
    private static final List<String[]> messages = new CopyOnWriteArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String argument) {
        messages.add(new String[]{gameObject, method, argument});
        System.out.println("Unity <- " + gameObject + "." + method + " " + argument);
    }

    /** Every message so far as {object, method, argument}. */
    public static List<String[]> messages() {
        return messages;
    }
}
