// Stand-in for the brinomex push SDK's SessionTracker (vendor SDK not served): follows the app's activities (foreground or not, the page shown, launch time) for the session fields of events.
package com.brinomex.privates.push.oth.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

public final class SessionTracker {

    private static boolean tracking;
    private static int startedActivities;
    private static long trackingStartedAt;
    private static long firstResumeAt;
    private static String className = "";
    private static String title = "";

    private SessionTracker() {
    }

    public static synchronized void startTracking(Context context) {
        if (tracking) return;
        tracking = true;
        trackingStartedAt = SystemClock.elapsedRealtime();
        SessionConfig.Launch.markLaunch(context);
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { started(1); }
            @Override public void onActivityResumed(Activity activity) { resumed(activity); }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { started(-1); }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    private static synchronized void started(int delta) {
        startedActivities = Math.max(0, startedActivities + delta);
    }

    private static synchronized void resumed(Activity activity) {
        if (firstResumeAt == 0) firstResumeAt = SystemClock.elapsedRealtime();
        className = activity.getClass().getName();
        title = activity.getTitle() == null ? "" : activity.getTitle().toString();
    }

    static synchronized boolean isBackground() {
        return startedActivities == 0;
    }

    /** Milliseconds from tracking start to the first activity on screen; 0 until then. */
    static synchronized long launchDuration() {
        return firstResumeAt == 0 ? 0 : firstResumeAt - trackingStartedAt;
    }

    static synchronized String className() {
        return className;
    }

    static synchronized String title() {
        return title;
    }
}
