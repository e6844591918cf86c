// Stand-in for the brinomex push SDK's CollectControlManager (vendor SDK not served): which device details may be collected (all unless switched off).
package com.brinomex.privates.push.oth.analytics;

import com.brinomex.privates.push.oth.ma.api.MTMACollectControl;

import org.json.JSONException;
import org.json.JSONObject;

public final class CollectControlManager {

    private static final CollectControlManager INSTANCE = new CollectControlManager();

    private JSONObject control = new JSONObject();

    private CollectControlManager() {
    }

    public static CollectControlManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCollectControl(MTMACollectControl collectControl) {
        if (collectControl == null) return;
        try {
            JSONObject update = new JSONObject(collectControl.toString());
            java.util.Iterator<String> keys = update.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                control.put(key, update.optBoolean(key, true));
            }
        } catch (JSONException e) {
            Logger.e("CollectControlManager", "bad collect control: " + e.getMessage());
        }
    }

    /** Whether the detail (an MTMACollectControl.Type) may be collected. */
    public synchronized boolean isCollect(String type) {
        return control.optBoolean(type, true);
    }
}
