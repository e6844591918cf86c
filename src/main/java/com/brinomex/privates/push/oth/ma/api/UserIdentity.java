/*
 * Holds a user's registered id and anonymous id in one JSON object, which setUserIdentity sends as
 * is through getJsonObject.
 */
package com.brinomex.privates.push.oth.ma.api;

import org.json.JSONException;
import org.json.JSONObject;

public class UserIdentity {

	private static final String USER_ID_KEY = "user_id";
	private static final String ANONYMOUS_ID_KEY = "anonymous_id";
	private JSONObject jsonObject = new JSONObject();

	public String getAnonymousId() {
		// optString with a null fallback returns null when the key was never set.
		return jsonObject.optString(ANONYMOUS_ID_KEY, null);
	}

	/**
	 *  获取身份的 JSON 表现
	 *
	 * @return 身份的 JSON 表现
	 */
	public JSONObject getJsonObject() {
		// Returns the live object, so later setter calls change what holders of it see.
		return jsonObject;
	}

	public String getUserId() {
		return jsonObject.optString(USER_ID_KEY, null);
	}

	/**
	 * 设置匿名对象标识
	 * @param anonymousId 设置匿名对象ID
	 */
	public void setAnonymousId(String anonymousId) {
		try {
			// A JSONException from put is swallowed, leaving any previous value in place.
			jsonObject.put(ANONYMOUS_ID_KEY, anonymousId);
		} catch (JSONException e) {
		}
	}

	/**  设置注册用户ID
	 *
	 * @param userId 设置注册用户ID
	 */
	public void setUserId(String userId) {
		try {
			jsonObject.put(USER_ID_KEY, userId);
		} catch (JSONException e) {
		}
	}
}
