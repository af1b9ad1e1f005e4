package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Unity's player (the host engine, not rebuilt here). UnitySendMessage prints each
 * message on one line and keeps it in {@link #messages} for the example and the tests to read.
 */
public class UnityPlayer {

    /**
     * Every message sent so far, as "object.method: text".
     */
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Sends a message to a method of a game object of the Unity scene.
     */
    public static void UnitySendMessage(String gameObject, String method, String text) {
        String message = gameObject + "." + method + ": " + text;
        System.out.println("UnitySendMessage " + message);
        messages.add(message);
    }
}
