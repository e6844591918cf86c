// Stand-in for the brinomex push SDK's SuperPropertyManager (vendor SDK not served): properties added to every event; none are set in this app, so both are empty.
package com.brinomex.privates.push.oth.analytics;

import android.content.Context;

import org.json.JSONObject;

public final class SuperPropertyManager {

    private static final SuperPropertyManager INSTANCE = new SuperPropertyManager();

    private SuperPropertyManager() {
    }

    public static SuperPropertyManager getInstance() {
        return INSTANCE;
    }

    public JSONObject getSuperProperties(Context context) {
        return new JSONObject();
    }

    public JSONObject getDynamicSuperProperties(Context context) {
        return new JSONObject();
    }
}
