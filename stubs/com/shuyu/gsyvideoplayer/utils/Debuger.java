// Stand-in for GSYVideoPlayer's Debuger (library not served): switches the player's debug log on or off.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    private static boolean enabled = false;

    public static void enable() {
        enabled = true;
    }

    public static void disable() {
        enabled = false;
    }

    public static void printfLog(String message) {
        if (enabled) {
            Log.d("GSYVideoPlayer", message);
        }
    }
}
