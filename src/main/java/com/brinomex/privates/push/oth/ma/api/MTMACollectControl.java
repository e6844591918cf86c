/*
 * Collects per-type collection switches as booleans in a JSON object keyed by the Type strings,
 * and serialises them through toString. MTMAApi.setCollectControl hands the configured instance to
 * CollectControlManager.
 */
package com.brinomex.privates.push.oth.ma.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控制是否采集相应的信息
 */
public class MTMACollectControl {

    public interface Type {
        String MAC_ADDRESS = "mac_address";

        String IMEI = "imei";

        String CARRIER = "carrier";

        String GAID = "gaid";

        String AAID = "aaid";

        String OAID = "oaid";

        String ANDROID_ID = "android_id";
    }

    private JSONObject collectData = new JSONObject();

    public void setAAID(boolean isCollect) {
        set(Type.AAID, isCollect);
    }

    public void setCarrier(boolean isCollect) {
        set(Type.CARRIER, isCollect);
    }

    public void setGAID(boolean isCollect) {
        set(Type.GAID, isCollect);
    }

    public void setIMEI(boolean isCollect) {
        set(Type.IMEI, isCollect);
    }

    public void setMacAddress(boolean isCollect) {
        set(Type.MAC_ADDRESS, isCollect);
    }

    public void setOAID(boolean isCollect) {
        set(Type.OAID, isCollect);
    }

    /**
     * A later call for the same type overwrites the earlier value; types never set stay absent
     * from the object.
     */
    private void set(String type, boolean isCollect) {
        try {
            collectData.put(type, isCollect);
        } catch (JSONException e) {
        }
    }

    @Override
    public String toString() {
        // After setIMEI(false) and setOAID(true) this yields {"imei":false,"oaid":true}, in
        // whatever key order JSONObject keeps.
        return collectData.toString();
    }
}
