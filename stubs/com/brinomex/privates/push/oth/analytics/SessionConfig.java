// Stand-in for the brinomex push SDK's SessionConfig (vendor SDK not served): session id and times (a session ends after a quiet spell), background state, first launch, first day and first time per event.
package com.brinomex.privates.push.oth.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public final class SessionConfig {

    private SessionConfig() {
    }

    public static final class SessionTimeoutConfig {

        /** A session ends after this long without events (default 30 s). */
        private static long durationMillis = 30_000L;
        private static String sessionId;
        private static long sessionStart;
        private static long lastTouch;

        private SessionTimeoutConfig() {
        }

        /** Seconds without events after which a new session starts. */
        public static synchronized void setDurationTime(int seconds) {
            durationMillis = seconds * 1000L;
        }

        /** An event happened now: keeps the session open, or starts a new one after a quiet spell. */
        public static synchronized void touchSession(Context context, String eventKey) {
            long now = System.currentTimeMillis();
            if (sessionId == null || now - lastTouch > durationMillis) {
                sessionId = UUID.randomUUID().toString();
                sessionStart = now;
            }
            lastTouch = now;
        }

        public static synchronized String getSessionId(String eventKey) {
            return sessionId == null ? "" : sessionId;
        }

        public static synchronized long getSessionStartTime(String eventKey) {
            return sessionStart;
        }

        public static synchronized long getSessionEndTime(String eventKey) {
            return lastTouch;
        }

        public static synchronized long getSessionDuration(String eventKey) {
            return lastTouch - sessionStart;
        }

        public static String getClassName(String eventKey) {
            return SessionTracker.className();
        }

        public static String getTitle(String eventKey) {
            return SessionTracker.title();
        }

        /** Activities have no URL. */
        public static String getUrl(String eventKey) {
            return "";
        }
    }

    public static final class Background {

        private Background() {
        }

        public static boolean isBackground() {
            return SessionTracker.isBackground();
        }
    }

    public static final class Launch {

        private static Boolean firstLaunch;

        private Launch() {
        }

        /** Notes this launch; the very first one of the install counts as first launch. */
        static synchronized void markLaunch(Context context) {
            SharedPreferences p = DeviceIdUtil.prefs(context);
            if (firstLaunch == null) firstLaunch = !p.getBoolean("launched", false);
            p.edit().putBoolean("launched", true).apply();
        }

        public static synchronized boolean isFirstLaunch(Context context) {
            if (firstLaunch == null) markLaunch(context);
            return firstLaunch;
        }

        public static long getLaunchDuration(Context context) {
            return SessionTracker.launchDuration();
        }
    }

    public static final class FirstDay {

        private FirstDay() {
        }

        /** True on the calendar day of the first use. */
        public static synchronized boolean isFirstDay(Context context) {
            String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            SharedPreferences p = DeviceIdUtil.prefs(context);
            String first = p.getString("first_day", null);
            if (first == null) {
                p.edit().putString("first_day", today).apply();
                return true;
            }
            return first.equals(today);
        }
    }

    public static final class FirstTime {

        private FirstTime() {
        }

        /** True the first time this event key is reported on this install. */
        public static synchronized boolean isFirstTime(Context context, String eventKey) {
            SharedPreferences p = DeviceIdUtil.prefs(context);
            String key = "seen_event_" + eventKey;
            if (p.getBoolean(key, false)) return false;
            p.edit().putBoolean(key, true).apply();
            return true;
        }
    }
}
