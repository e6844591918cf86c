/*
 * Single process-wide entry point to the analytics layer. It keeps the application context in a
 * static field that StartTask and StartCallBack also read. start must come first: it sets a flag
 * at once and queues StartTask on a background thread. Every data call except start, the three
 * config setters, getEuid and setCollectControl checks that flag through checkUseEnd and reports
 * CODE_START_FAIL when it is unset. Property calls become a JSON object keyed by property name,
 * are validated on the caller's thread, then are sent with an action name from a background task.
 */
package com.brinomex.privates.push.oth.ma.api;

import android.content.Context;

import com.brinomex.privates.push.oth.analytics.CollectControlManager;
import com.brinomex.privates.push.oth.analytics.DeviceIdUtil;
import com.brinomex.privates.push.oth.analytics.EventSender;
import com.brinomex.privates.push.oth.analytics.Logger;
import com.brinomex.privates.push.oth.analytics.PropertyValidator;
import com.brinomex.privates.push.oth.analytics.ReportHelper;
import com.brinomex.privates.push.oth.analytics.ReportUploader;
import com.brinomex.privates.push.oth.analytics.SessionConfig;
import com.brinomex.privates.push.oth.analytics.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MTMAApi {
	private static final String TAG = "MTMAApi";
	private static MTMAApi mJOperateInterface;
	private boolean isStart ;
	/**
	 * Static so StartTask and StartCallBack can read it without an instance; it holds the
	 * application context rather than the caller's context.
	 */
	static Context mContext;
	private MTMAApi(Context context) {
		isStart = false;
		mContext = context.getApplicationContext();
	}
	/**
	 * Only the first caller's context is used; later calls ignore their argument and get the same
	 * instance.
	 */
	public static MTMAApi getInstance(Context context) {
		if (mJOperateInterface == null) {
			synchronized (MTMAApi.class) {
				if (mJOperateInterface == null) {
					mJOperateInterface = new MTMAApi(context);
				}
			}
		}
		return mJOperateInterface;
	}

	/**
	 * These setters write straight to static configuration and skip the start check, so they work
	 * before start.
	 */
	public void setReportInterval(int interval) {
		ReportHelper.ReportInterval.setReportInterval(interval);
	}

	public void setMaxEventCacheCount(int count) {
		ReportHelper.ReportCountCache.setMaxCacheCount(count);
	}

	public void setNoActiveSessionEndDurationTime(int durationTime) {
		SessionConfig.SessionTimeoutConfig.setDurationTime(durationTime);
	}

	/**
	 *  SDK 启动统计
	 *
	 *  @param callBack 启动结果回调通知
	 */
	public void start(CallBack callBack) {
		start(null, callBack);
	}

	/**
	 *  SDK 启动统计
	 *
	 *  @param identity 用户身份等 Identity 信息
	 *  @param userCallTask 启动结果回调通知
	 */
	public void start(UserIdentity identity, CallBack userCallTask) {
		// The flag is set before the background task runs, so calls made right after start pass
		// checkUseEnd while start is still running, and also if it later reports failure.
		isStart = true;
        TaskExecutor.getInstance().runInBackground(new StartTask(this, userCallTask, identity));
	}

	public String getEuid() {
		return DeviceIdUtil.getEuid(mContext);
	}

	/**
	 * Posts the result so user callbacks run on the main thread; the validation and not-started
	 * failures in this class instead call onCallBack directly on the caller's thread.
	 */
	static void callBackToUser(final CallBack callBack, final int code,
                               final String message) {
		TaskExecutor.getInstance().runOnMainThread(new Runnable() {
			public void run() {
				callBack.callBack(code, message);
			}
		});
	}

	public void setUserIdentity(final UserIdentity identity,
			final CallBack userCallTask) {

		if (checkUseEnd(userCallTask)) {
			return;
		}
		// A null identity is reported at once with CODE_UNKNOWN and nothing is queued.
		if (identity == null) {
			userCallTask
					.onCallBack(CallBack.CODE_UNKNOWN,
							"setUserIdentity userIdentity Cannot be null");
			return;
		}
        TaskExecutor.getInstance().runInBackground(new Runnable() {
			public void run() {
				// The identity's own JSON object is handed over, so changes made to the
				// UserIdentity before the task runs are seen by the upload.
				ReportUploader
						.setUserIdentity(mContext, identity.getJsonObject(), userCallTask);
			}
		});
	}

	/**
	 *  传入用户侧的动态公共属性
	 *
	 */
	public interface DynamicSuperProperties {
		/**
		 * 获取动态公共属性。
		 *
		 * @return JSONObject 对象
		 */
		JSONObject getDynamicSuperProperties();
	}

	public void onEvent(String event, JSONObject properties) {

		// Events take no callback, so before start they are only logged and dropped.
		if (checkUseEnd(null)) {
			return;
		}

		try {
			// The properties travel in a list for the validator, and the first element is read
			// back afterwards; with null properties the event is sent with null.
			List<JSONObject> propertiesList = new ArrayList<>();
			if (properties != null) {
				propertiesList.add(properties);
			}
			if (PropertyValidator.validateEvent(event, propertiesList)) {
				JSONObject resultProperties = null;
				if (!propertiesList.isEmpty()) {
					resultProperties = propertiesList.get(0);
				}
				EventSender.sendEvent(mContext, event, resultProperties);
			}
		} catch (JSONException je) {
			je.printStackTrace();
		}
	}

	public void propertySet(JSONObject properties, CallBack callBack) {
		if (checkUseEnd(callBack)) {
			return;
		}
		property("set", properties, callBack);
	}

	public void setUserContact(final JSONObject contact, final CallBack callBack) {
		if (checkUseEnd(callBack)) {
			return;
		}
		if (!PropertyValidator.validate(contact)) {
			Logger.e(TAG, "setUserContact not valid");
			callBack.onCallBack(CallBack.CODE_VALID, "setUserContact not valid");
			return;
		}
        TaskExecutor.getInstance().runInBackground(new Runnable() {
			public void run() {
				ReportUploader.setUserContact(mContext, contact, callBack);
			}
		});
	}

	public void propertySet(String key, Object value, CallBack callBack) {
		if (checkUseEnd(callBack)) {
			return;
		}
		property("set", key, value, callBack);
	}

	public void propertyAdd(String key, Set<String> value, CallBack callBack) {
		if (checkUseEnd(callBack)) {
			return;
		}
		// Each string becomes one array element in the set's iteration order, so
		// propertyAdd("tags", {"vip"}) sends {"tags":["vip"]} with action "add".
		JSONArray jsonArray = new JSONArray();
		for (String element : value) {
			jsonArray.put(element);
		}
		property("add", key, jsonArray, callBack);
	}

	public void propertyAdd(String key, String value, CallBack callBack) {
		if (checkUseEnd(callBack)) {
			return;
		}
		// The single value is wrapped in a one-element set so it takes the set overload's array
		// path; the start check then runs again with the same result.
		Set<String> set = new HashSet<>();
		set.add(value);
		propertyAdd(key, set, callBack);
	}

	public void propertyRemove(String key, Set<String> value, CallBack callBack) {
		if (checkUseEnd(callBack)) {
			return;
		}
		JSONArray jsonArray = new JSONArray();
		for (String element : value) {
			jsonArray.put(element);
		}
		property("remove", key, jsonArray, callBack);
	}

	public void propertyRemove(String key, String value, CallBack callBack) {
		if (checkUseEnd(callBack)) {
			return;
		}
		Set<String> set = new HashSet<>();
		set.add(value);
		propertyRemove(key, set, callBack);
	}

	public void propertyIncrease(String key,
			Number value, CallBack callBack) {
		if (checkUseEnd(callBack)) {
			return;
		}
		Map<String, Number> map = new HashMap<>();
		map.put(key, value);
		propertyIncrease(map, callBack);
	}

	public void propertyIncrease(Map<String, ? extends Number> properties,
			CallBack callBack) {
		if (checkUseEnd(callBack)) {
			return;
		}
		JSONObject jsonProperties = new JSONObject();
		for (Map.Entry<String, ? extends Number> entry: properties.entrySet()) {
			try {
				Number propertyValue = entry.getValue();
				String propertyName = entry.getKey();
				// One null value aborts the whole call. Entries already copied are dropped, so
				// {a:1, b:null} sends nothing and reports CODE_VALID.
				if (propertyValue == null) {

					Logger.e(TAG, "propertyIncrease value not null, key:"
							+ propertyName);
					callBack.onCallBack(CallBack.CODE_VALID,
							"propertyIncrease value not , key:" + propertyName);
					return;
				}

				jsonProperties.put(propertyName, propertyValue);
			} catch (JSONException e) {

			}
		}
		property("increase", jsonProperties, callBack);
	}

	public void propertyDelete(String key, CallBack callBack) {
		if (checkUseEnd(callBack)) {
			return;
		}
		// JSONObject.NULL keeps the key present with a JSON null value, giving {key: null} under
		// action "delete".
		property("delete", key, JSONObject.NULL, callBack);
	}

	public void setUtmProperties(final UtmProperties properties) {

		if (checkUseEnd(null)) {
			return;
		}

		// A null argument is ignored, and no callback is taken either way.
		if (properties != null) {
			ReportHelper.ReportPayloadBuilder.GlobalProperties.setProperties(properties.toJSONObject());
		}
	}

	/**
	 * Shared path for every property action: validation failure is reported synchronously with
	 * CODE_VALID, and only valid objects are queued for sending with the action string.
	 */
	private void property(final String action, final JSONObject properties,
			final CallBack callBack) {
		if (!PropertyValidator.validate(properties)) {
			Logger.e(TAG, "property not valid");
			callBack.onCallBack(CallBack.CODE_VALID, "property not valid");
			return;
		}
        TaskExecutor.getInstance().runInBackground(new Runnable() {
			public void run() {
				ReportUploader.sendProperty(mContext, action, properties, callBack);
			}
		});
	}

	private void property(String action, String key, Object value,
			CallBack callBack) {
		// If put throws, the object stays empty and still goes through validation.
		JSONObject property = new JSONObject();
		try {
			property.put(key, value);
		} catch (JSONException e) {
		}
		property(action, property, callBack);
	}

	/** 是否开始了？ */
	private boolean isStart() {
		if (!isStart) {
			Logger.i(TAG, "Call the start interface first");
		}
		return isStart;
	}

	/**
	 *  检查是否尚未调用 start，未调用时通知回调
	 *  @return true 尚未启动，false 已启动
	 */
	private boolean checkUseEnd(CallBack callBack) {
		// Null callbacks are allowed here; onEvent and setUtmProperties pass null and get only the
		// log line from isStart.
		if (!isStart()) {
			if (callBack != null) {
				callBack.onCallBack(CallBack.CODE_START_FAIL, "Call the start interface first");
			}
			return true;
		}
		return false;
	}

	/**
	 *
	 *  全局关闭某些信息的采集
	 *
	 *  @param plays 采集控制配置，使用 MTMACollectControl.Type 类提供的常量 表示
	 */
	public void setCollectControl(MTMACollectControl plays) {
		// Not guarded by the start check, so collection controls can be set before start.
		CollectControlManager.getInstance().setCollectControl(plays);
	}

}
