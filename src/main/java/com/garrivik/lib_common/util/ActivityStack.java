package com.garrivik.lib_common.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's open activities, oldest first. BaseActivity pushes itself in onCreate and removes
 * itself in onDestroy.
 */
public class ActivityStack {

    private static final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    /**
     * Starts from an empty stack.
     */
    public static synchronized void init() {
        activities.clear();
    }

    public static synchronized void pushActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The newest activity, or null when none is open.
     */
    public static synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static synchronized int getActivityStackSize() {
        return activities.size();
    }

    /**
     * The newest open activity of the class, or null.
     */
    public static synchronized Activity findActivity(Class<? extends Activity> clazz) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass() == clazz) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Finishes every open activity of the class.
     */
    public static void finishActivity(Class<?> clazz) {
        finishWhere(activity -> activity.getClass() == clazz);
    }

    public static void finishActivities(Class<?>... classes) {
        finishWhere(activity -> {
            for (Class<?> clazz : classes) {
                if (activity.getClass() == clazz) return true;
            }
            return false;
        });
    }

    public static void finishAllActivities() {
        finishWhere(activity -> true);
    }

    /**
     * Finishes every activity except those whose class has the given name, e.g. to return to
     * the main screen.
     */
    public static void retainActivity(String className) {
        finishWhere(activity -> !activity.getClass().getName().equals(className));
    }

    private interface Match {
        boolean test(Activity activity);
    }

    private static void finishWhere(Match match) {
        List<Activity> toFinish = new ArrayList<>();
        synchronized (ActivityStack.class) {
            Iterator<Activity> it = activities.iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                if (match.test(activity)) {
                    toFinish.add(activity);
                    it.remove();
                }
            }
        }
        // finish() outside the lock: onDestroy comes back through removeActivity.
        for (Activity activity : toFinish) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
