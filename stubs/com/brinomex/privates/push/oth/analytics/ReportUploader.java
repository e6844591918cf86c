// Stand-in for the brinomex push SDK's ReportUploader (vendor SDK not served, no analytics server here): "uploads" go to a local outbox file (analytics/outbox.jsonl in the files dir), start and property calls are answered here.
package com.brinomex.privates.push.oth.analytics;

import android.content.Context;

import com.brinomex.privates.push.oth.ma.api.CallBack;
import com.brinomex.privates.push.oth.ma.api.UserIdentity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class ReportUploader {

    private static final String TAG = "ReportUploader";

    private static volatile boolean starting;

    private ReportUploader() {
    }

    private static File outbox(Context context) {
        File dir = new File(context.getFilesDir(), "analytics");
        dir.mkdirs();
        return new File(dir, "outbox.jsonl");
    }

    /** Appends one line (kind and payload) to the outbox; false when it cannot be written. */
    private static synchronized boolean write(Context context, String kind, Object payload) {
        try (Writer w = new FileWriter(outbox(context), true)) {
            JSONObject line = new JSONObject();
            line.put("kind", kind);
            line.put("time", System.currentTimeMillis());
            line.put("payload", payload);
            w.write(line.toString());
            w.write('\n');
            return true;
        } catch (IOException | JSONException e) {
            Logger.e(TAG, kind + " failed: " + e.getMessage());
            return false;
        }
    }

    public static boolean upload(Context context, JSONArray events) {
        return write(context, "events", events);
    }

    public static void prepareStart(Context context) {
        starting = true;
    }

    public static void finishStart(Context context) {
        starting = false;
    }

    /** Records the start; the answer gives user-property version 1, which lets reports flow. */
    public static void startWithIdentity(Context context, UserIdentity identity, CallBack callBack) {
        boolean ok = write(context, "start", identity == null ? JSONObject.NULL : identity.getJsonObject());
        if (ok && DeviceIdUtil.getUserVersion(context) == 0) DeviceIdUtil.setUserVersion(context, 1);
        callBack.callBack(ok ? CallBack.CODE_SUCCEED : CallBack.CODE_START_FAIL, ok ? "start ok" : "start failed");
    }

    public static void setUserIdentity(Context context, JSONObject identity, CallBack callBack) {
        answer(callBack, write(context, "identity", identity), "setUserIdentity");
    }

    public static void setUserContact(Context context, JSONObject contact, CallBack callBack) {
        answer(callBack, write(context, "contact", contact), "setUserContact");
    }

    public static void sendProperty(Context context, String action, JSONObject properties, CallBack callBack) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("action", action);
            payload.put("properties", properties);
        } catch (JSONException e) {
            answer(callBack, false, "property " + action);
            return;
        }
        answer(callBack, write(context, "property", payload), "property " + action);
    }

    private static void answer(CallBack callBack, boolean ok, String what) {
        if (callBack != null) {
            callBack.callBack(ok ? CallBack.CODE_SUCCEED : CallBack.CODE_UNKNOWN, what + (ok ? " ok" : " failed"));
        }
    }
}
