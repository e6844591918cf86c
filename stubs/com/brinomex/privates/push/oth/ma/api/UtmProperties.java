// Stand-in for the brinomex push SDK's UtmProperties (vendor SDK not served): campaign (UTM) values as JSON.
package com.brinomex.privates.push.oth.ma.api;

import org.json.JSONObject;

public class UtmProperties {

    private final JSONObject values = new JSONObject();

    public JSONObject toJSONObject() {
        return values;
    }
}
