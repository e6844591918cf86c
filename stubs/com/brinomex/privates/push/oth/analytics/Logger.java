// Stand-in for the brinomex push SDK's analytics Logger (vendor SDK not served): android.util.Log, with debug and info lines only in debug mode.
package com.brinomex.privates.push.oth.analytics;

import android.util.Log;

public final class Logger {

    private static final String PREFIX = "MTAnalytics-";
    private static volatile boolean debug;

    private Logger() {
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static void d(String tag, String msg) {
        if (debug) Log.d(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        if (debug) Log.i(PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
