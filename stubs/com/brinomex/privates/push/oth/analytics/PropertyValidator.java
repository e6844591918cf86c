// Stand-in for the brinomex push SDK's PropertyValidator (vendor SDK not served): checks event names and property objects before they are sent.
package com.brinomex.privates.push.oth.analytics;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

public final class PropertyValidator {

    private static final String TAG = "PropertyValidator";
    private static final int MAX_KEYS = 500;
    private static final int MAX_KEY_LENGTH = 256;

    private PropertyValidator() {
    }

    /** Non-null, at most 500 keys, keys 1..256 chars, values text, number, boolean, array or null. */
    public static boolean validate(JSONObject properties) {
        if (properties == null) {
            Logger.e(TAG, "properties is null");
            return false;
        }
        if (properties.length() > MAX_KEYS) {
            Logger.e(TAG, "more than " + MAX_KEYS + " properties");
            return false;
        }
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (TextUtils.isEmpty(key) || key.length() > MAX_KEY_LENGTH) {
                Logger.e(TAG, "invalid property key: " + key);
                return false;
            }
            Object value = properties.opt(key);
            if (!(value instanceof String || value instanceof Number || value instanceof Boolean
                    || value instanceof JSONArray || value == JSONObject.NULL)) {
                Logger.e(TAG, "invalid property value for key: " + key);
                return false;
            }
        }
        return true;
    }

    /**
     * The event name must be 1..256 chars; properties, when given (first element), must pass
     * validate. The element is replaced by a copy, so later changes by the caller are not sent.
     */
    public static boolean validateEvent(String event, List<JSONObject> properties) throws JSONException {
        if (TextUtils.isEmpty(event) || event.length() > MAX_KEY_LENGTH) {
            Logger.e(TAG, "invalid event name: " + event);
            return false;
        }
        if (properties == null || properties.isEmpty()) return true;
        JSONObject first = properties.get(0);
        if (!validate(first)) return false;
        properties.set(0, new JSONObject(first.toString()));
        return true;
    }
}
