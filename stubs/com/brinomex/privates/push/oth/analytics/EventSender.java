// Stand-in for the brinomex push SDK's EventSender (vendor SDK not served): hands a custom event to the project's ReportHelper.
package com.brinomex.privates.push.oth.analytics;

import android.content.Context;

import org.json.JSONObject;

public final class EventSender {

    /** Event type of events the app reports itself. */
    public static final int EVENT_TYPE_CUSTOM = 1;

    private EventSender() {
    }

    public static void sendEvent(Context context, String event, JSONObject properties) {
        ReportHelper.getInstance().reportEventAsync(context, EVENT_TYPE_CUSTOM, event,
                properties == null ? new JSONObject() : properties);
    }
}
