// Stand-in for the brinomex push SDK's DeviceIdUtil (vendor SDK not served): this install's ids and the analytics switches and versions, kept in SharedPreferences.
package com.brinomex.privates.push.oth.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceIdUtil {

    private static final String PREFS = "brinomex_analytics";

    private DeviceIdUtil() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A random id made on first use and kept for this install. */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences p = prefs(context);
        String id = p.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            p.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** The event user id: the device id. */
    public static String getEuid(Context context) {
        return getDeviceId(context);
    }

    /** The source of the events: this app's package. */
    public static String getDataSourceId(Context context) {
        return context.getPackageName();
    }

    public static long getLastReportTime(Context context) {
        return prefs(context).getLong("last_report_time", 0L);
    }

    public static void setLastReportTime(Context context, long time) {
        prefs(context).edit().putLong("last_report_time", time).apply();
    }

    /** Version of the user-property settings the start answer gave; 0 before any start. */
    public static long getUserVersion(Context context) {
        return prefs(context).getLong("user_version", 0L);
    }

    static void setUserVersion(Context context, long version) {
        prefs(context).edit().putLong("user_version", version).apply();
    }

    /** Version of the blocked-event list the start answer gave; 0 before any start. */
    public static long getUnEventVersion(Context context) {
        return prefs(context).getLong("un_event_version", 0L);
    }

    public static boolean isMaEnabled(Context context) {
        return prefs(context).getBoolean("ma_enabled", true);
    }
}
