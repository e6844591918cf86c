// Stand-in for the brinomex push SDK's MTPushPrivatesApi (vendor SDK not served, no push server here): init gives this install a registration id, made once and kept.
package com.brinomex.privates.push.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinomex.privates.push.oth.analytics.Logger;

import java.util.UUID;

public final class MTPushPrivatesApi {

    private static final String PREFS = "brinomex_push";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private MTPushPrivatesApi() {
    }

    public static void init(Context context) {
        Logger.i("MTPushPrivatesApi", "init, registrationId: " + getRegistrationId(context));
    }

    /** This install's registration id: made on first use, then kept. */
    public static synchronized String getRegistrationId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }
}
