/*
 * Builds, validates, caches and uploads analytics events. reportEvent merges super properties into
 * the event, rejects oversized or blocked events, runs message event matching, assembles a report
 * through ReportPayloadBuilder, writes it to EventCacheStore and raises the ReportCountCache
 * counter, then calls flushReports. flushReports uploads only when a user or event version exists
 * and either ReportInterval has elapsed since the last report or the counter reaches
 * maxCacheCount. It sets the static reporting flag and the last report time before handing batches
 * to a background task, which clears the flag when it ends. A batch is deleted from the cache and
 * subtracted from the counter only after ReportUploader accepts it.
 */
package com.brinomex.privates.push.oth.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper {

    private static final String TAG = "ReportHelper";

    /**
     * While true, flushReports returns without starting another upload; the upload task resets it
     * in its finally block.
     */
    public static boolean reporting = false;

    public static final ReportHelper instance = new ReportHelper();

    public static ReportHelper getInstance() {
        return instance;
    }

    public static boolean setReporting(boolean reporting) {
        ReportHelper.reporting = reporting;
        // Returns the value that was just set.
        return reporting;
    }

    public void reportEventAsync(final Context context, final int eventType, final String eventKey, final JSONObject eventJson) {
        // Work runs on the TaskExecutor; the session for eventKey is touched first so that the
        // session id, times and duration read by buildBaseEvent include this event.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 只要发生过事件，就触碰该 event 对应会话
                SessionConfig.SessionTimeoutConfig.touchSession(context, eventKey);
                reportEvent(context, eventType, eventJson, eventKey);
            }
        });
    }

    public final void reportEvent(Context context, int eventType, JSONObject eventJson, String eventKey) {

        // With MA disabled the event is dropped entirely, not cached.
        if (!DeviceIdUtil.isMaEnabled(context)) {
            Logger.i(TAG, "MA Enable is false");
            return;
        }

        // Super properties are merged in before the limits below, so they count toward the 500-key
        // limit; the event's own keys win on conflicts.
        JSONObject reportEventJson = ReportPayloadBuilder.mergeSuperProperties(context, eventJson);

        Logger.i(TAG, "report eventKey:" + eventKey);
        Logger.i(TAG, "report jsonObject:" + reportEventJson);

        //查看 properties 最大上限
        if (reportEventJson.length() > 500) {
            // More than 500 top-level keys after merging drops the event.
            Logger.e(TAG, "Max cannot greater than 500，Number of attributes");
            return;
        }
        //查看 eventKey, propertyKey, propertyValue 最大上限
        boolean reportCheckLength = validateEventFields(eventKey, reportEventJson);
        // validateEventFields returns true only for an over-long event key or property key;
        // over-long values are cut down in place and the event goes on.
        if (reportCheckLength) return;
        boolean hasVersion = hasUserVersion(context);
        Logger.i(TAG, "hasVersion:" + hasVersion + ", eventKey:" + eventKey);


        //是否存在事件检测
        if (hasVersion) {
            // When a version exists, keys reported by hasUnEventKey are dropped before caching;
            // with no version this check is skipped and blocked keys are filtered later in
            // checkReportable.
            boolean reportCheckEvent = EventKeyStore.getInstance(context).hasUnEventKey(eventKey);
            if (reportCheckEvent) {
                Logger.w(TAG, "report no hasUnEventKey:" + eventKey);
                return;
            }
        }


        // 事件匹配检测 - 检查是否存在匹配的事件
        MessageEventHelper.checkEventMatchAndNotify(context, eventKey);

        // 加入缓存
        JSONObject message = assembleReport(context, eventType, eventKey, reportEventJson);
        // The report is cached and counted before flushReports decides whether to upload, so an
        // event is never sent directly; it goes out with a later batch.
        cacheReport(context, message);

        // 上报判断
        flushReports(context);

    }

    public final void cacheReport(Context context, JSONObject message) {
        // A null report is neither counted nor written.
        if (message == null) return;
        // 缓存计数加一
        ReportCountCache.addCount(ReportCountCache.getInstance(context), 1);
        // 写入缓存文件文件
        EventCacheStore.saveCachedEvent(context, message.toString());
    }


    public final void flushReports(final Context context) {
        // A flush already in progress makes this call a no-op; the newly cached event waits for a
        // later flush.
        if (reporting) {
            Logger.i(TAG, "isReporting is " + reporting);
            return;
        }
        long reportLastTime = DeviceIdUtil.getLastReportTime(context);
        boolean isInterval = ReportInterval.getInstance().isIntervalElapsed(reportLastTime);
        // isFull compares the in-memory counter with maxCacheCount.
        boolean isCount = ReportCountCache.getInstance(context).isFull();
        boolean hasVersion = hasUserVersion(context);

        Logger.i(TAG, "Interval is " + isInterval);
        Logger.i(TAG, "Count is " + isCount);
        Logger.i(TAG, "version is " + hasVersion);

        // Without a user or event version nothing is uploaded and events keep accumulating in the
        // cache.
        if (!hasVersion) {
            Logger.i(TAG, "no Download eventKeys and user Property " + hasVersion);
            return;
        }

        // With defaults, a last report 4 s ago and 12 cached events meets neither condition, so no
        // upload; 11 s ago or 50 cached events triggers one.
        if (!isInterval && !isCount) return;

        // The flag and last report time are set on the calling thread before the task is queued,
        // so calls arriving meanwhile see reporting and return.
        reporting = true;
        DeviceIdUtil.setLastReportTime(context, System.currentTimeMillis());
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> eventKeys = EventCacheStore.getCachedKeys(context);
                    // An empty cache ends the task; the finally block still clears the reporting
                    // flag on this early return.
                    if (eventKeys == null || eventKeys.size() == 0) {
                        Logger.i(TAG, "no has file ");
                        return;
                    }
                    // Keys are split into batches of at most maxCacheCount and uploaded one after
                    // another on this background thread.
                    List<List<String>> upLoadList = ReportCountCache.splitIntoBatches(ReportCountCache.getInstance(context), eventKeys);
                    for (int i = 0; i < upLoadList.size(); i++) {
                        // MA enablement is rechecked per batch; batches skipped here stay in the
                        // cache for a later flush.
                        boolean isMaEnabled = DeviceIdUtil.isMaEnabled(context);
                        if (isMaEnabled) uploadCachedEvents(upLoadList.get(i), context);
                    }
                } finally {
                    // 重置上报状态
                    ReportHelper.setReporting(false);
                }

            }
        });
    }

    public final void uploadCachedEvents(List<String> eventKeys, Context context) {
        JSONArray fileJson = new JSONArray();
        for (int i = 0; i < eventKeys.size(); i++) {
            String eventKey = eventKeys.get(i);
            final String content = EventCacheStore.getCachedEvent(context, eventKey);
            // Entries that are empty, or that fail to parse in the catch below, are deleted from
            // the cache and left out of the upload.
            if (TextUtils.isEmpty(content)) {
                EventCacheStore.removeCachedEvent(context, eventKey);
                continue;
            }
            try {
                final JSONObject fileJsonObject = new JSONObject(content);
                // 检查事件是否允许上报，没有userProperties就补充进去
                JSONObject reportCheck = ReportPayloadBuilder.checkReportable(context, fileJsonObject, eventKey);
                if (reportCheck != null) {
                    fileJson.put(reportCheck);
                }
            } catch (JSONException e) {
                EventCacheStore.removeCachedEvent(context, eventKey);
            }
        }
        // The upload is attempted even when every entry was dropped and fileJson is empty.
        onUploadResult(fileJson, eventKeys, context);
    }

    public final void onUploadResult(final JSONArray fileJson, final List<String> eventKeys, Context context) {
        // On failure nothing is removed and the counter is unchanged, so the same keys are retried
        // in a later flush.
        boolean uploadResult = ReportUploader.upload(context, fileJson);
        if (!uploadResult) {
            return;
        }
        for (int i = 0; i < eventKeys.size(); i++) {
            EventCacheStore.removeCachedEvent(context, eventKeys.get(i));
        }
        ReportCountCache cache = ReportCountCache.getInstance(context);
        // The counter drops by the number of keys in the batch.
        ReportCountCache.subtractCount(cache, eventKeys.size());
    }

    public static JSONObject assembleReport(Context context, int eventType, String eventKey, JSONObject eventJson) {
        Logger.i(TAG, "assemble eventKey:" + eventKey);
        Logger.i(TAG, "assemble reportJson:" + eventJson);

        // Report layout: header fields event_type, euid, time and random_id, then
        // peripheralProperty, userProperties when a version exists, and event.
        JSONObject report = ReportPayloadBuilder.buildEventHeader(context, eventType);

        // Any Throwable in the steps below is swallowed, so the report comes back with whatever
        // sections were attached before the failure.
        try {
            ReportPayloadBuilder.attachDeviceProperties(context, report);
            boolean hasVersion = hasUserVersion(context);
            if (hasVersion) {
                ReportPayloadBuilder.attachUserProperties(context, report);
            }
            ReportPayloadBuilder.attachEvent(context, eventKey, eventJson, report);
        } catch (Throwable ignore) {
        }
        Logger.i(TAG, "assemble report:" + report);
        return report;
    }

    /**
     * Returns true, meaning reject, only when eventKey or a property key exceeds 256 characters;
     * longer values are shortened in place and the method still returns false.
     */
    public static boolean validateEventFields(String eventKey, JSONObject reportEventJson) {

        Iterator<String> iterator = reportEventJson.keys();

        // A null eventKey throws here.
        if (eventKey.length() > 256) {
            Logger.e(TAG, "Max cannot greater than 256，eventKey:" + eventKey);
            return true;
        }

        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.length() > 256) {
                Logger.e(TAG, "Max cannot greater than 256，key:" + key);
                return true;
            }
            Object value = reportEventJson.opt(key);
            // Length is measured on the string form, so numbers and nested objects count by their
            // printed length.
            int valueLength = String.valueOf(value).length();
            if (valueLength > 256) {
                // For an array, each element over the limit is replaced by a shortened string and
                // shorter elements are kept as they are; the new array replaces the old value
                // under the same key.
                if (value instanceof JSONArray) {
                    JSONArray valueArray = (JSONArray) value;
                    JSONArray valueMerge = new JSONArray();
                    for (int i = 0; i < valueArray.length(); i++) {
                        Object item = valueArray.opt(i);
                        if (String.valueOf(item).length() > 256) {
                            Logger.w(TAG, "Max cannot greater than 256，list value:" + item);
                            valueMerge.put(String.valueOf(item).substring(0, 257));
                        } else {
                            valueMerge.put(item);
                        }
                    }
                    try {
                        reportEventJson.put(key, valueMerge);
                    } catch (Throwable t) {
                    }
                    continue;
                } else {
                    // A non-array value is replaced by a shortened string, so a long number or
                    // object becomes a string.
                    Logger.w(TAG, "Max cannot greater than 256，value:" + value);
                    try {
                        reportEventJson.put(key, String.valueOf(value).substring(0, 257));
                    } catch (Throwable t) {
                    }
                    continue;
                }
            }
        }
        return false;
    }


    public static boolean hasUserVersion(Context context) {
        boolean hasVersion = false;
        long userVersion = DeviceIdUtil.getUserVersion(context);
        long eventVersion = DeviceIdUtil.getUnEventVersion(context);
        Logger.i(TAG, "userVersion:" + userVersion);
        Logger.i(TAG, "unEventVersion:" + eventVersion);
        // The two versions are added and any positive sum counts, e.g. userVersion 0 and
        // unEventVersion 3 gives true; both 0 gives false.
        long userPropertiesVersion = userVersion + eventVersion;
        hasVersion = userPropertiesVersion > 0;
        return hasVersion;
    }

    /**
     * 判断上报时间的间隔
     */
    public static class ReportInterval {

        public static ReportInterval instance = new ReportInterval();

        /**
         * Milliseconds, default 10 s; setReportInterval takes seconds.
         */
        public static long reportInterval = 10 * 1000L;

        public static ReportInterval getInstance() {
            return instance;
        }

        public boolean isIntervalElapsed(long reportLastTime) {
            long l = System.currentTimeMillis() - reportLastTime;
            Logger.i(TAG, "l:" + l);
            // The absolute difference is used, so a last report time in the future, as after the
            // clock moves back, also counts once far enough away.
            long abs = Math.abs(l);
            Logger.i(TAG, "abs:" + abs);
            Logger.i(TAG, "reportLastTime:" + reportLastTime);
            Logger.i(TAG, "reportInterval:" + reportInterval);
            // Strictly greater: exactly 10000 ms since the last report with the default is not yet
            // elapsed; 10001 ms is.
            return abs > reportInterval;
        }

        public static void setReportInterval(int i) {
            Logger.i(TAG, "setReportInterval:" + i);
            // Seconds to milliseconds, e.g. 30 becomes 30000.
            reportInterval = i * 1000;
        }
    }

    /**
     * 统计缓存事件数量
     */
    public static class ReportCountCache {

        public static ReportCountCache instance;
        /**
         * In-memory count of cached reports, raised by cacheReport and lowered after each accepted
         * upload; this class never writes it to storage.
         */
        public int cacheCount = 0;

        /**
         * Also the batch size used by splitIntoBatches; setMaxCacheCount caps it at 500.
         */
        public static int maxCacheCount = 50;


        public ReportCountCache(Context context) {
            // 以已缓存的事件数作为初始计数
            List<String> files = EventCacheStore.getCachedKeys(context);
            if (files == null) return;
            cacheCount = files.size();
        }


        /**
         * Created once with the first Context passed; contexts passed on later calls are ignored.
         */
        public static ReportCountCache getInstance(Context context) {
            if (instance == null) {
                synchronized (ReportCountCache.class) {
                    if (instance == null) {
                        instance = new ReportCountCache(context);
                    }
                }
            }
            return instance;
        }


        public boolean isFull() {
            int count = getCount();
            Logger.i(TAG, "count:" + count);
            Logger.i(TAG, "maxCacheCount:" + maxCacheCount);
            // With the default maximum, 50 cached reports count as full and 49 do not.
            return count >= maxCacheCount;
        }

        public static void addCount(ReportCountCache cache, int num) {
            cache.addCount(num);
        }

        public static void subtractCount(ReportCountCache cache, int num) {
            cache.subtractCount(num);
        }


        public static List<List<String>> splitIntoBatches(ReportCountCache cache, List<String> list) {
            return cache.splitIntoBatches(list);
        }


        /**
         * 获取总数
         */
        public final int getCount() {
            return cacheCount;
        }

        /**
         * 加上 x 个
         */
        public final void addCount(int num) {
            cacheCount += num;
        }

        /**
         * 减去 x 个
         */
        public final void subtractCount(int num) {
            cacheCount -= num;
        }


        public final List<List<String>> splitIntoBatches(List<String> originalList) {
            List<List<String>> resultList = new ArrayList<>();

            // A list at or under the limit, including an empty one, is returned as the same list
            // instance wrapped in a single batch.
            if (originalList.size() <= maxCacheCount) {
                // 如果原始数据不大于指定数量，直接返回包含原始数据的一批数据
                resultList.add(originalList);
                return resultList;
            }

            List<String> currentBatch = new ArrayList<>();

            // With a maximum of 50, 120 keys give batches of 50, 50 and 20.
            for (int i = 0; i < originalList.size(); i++) {
                // 添加数据到当前批次
                currentBatch.add(originalList.get(i));
                // 检查当前批次是否达到指定数量
                if (currentBatch.size() >= maxCacheCount) {
                    // 当前批次已满，将其添加到结果中
                    resultList.add(currentBatch);
                    // 重置当前批次
                    currentBatch = new ArrayList<>();
                }
            }
            // 剩余不足一批的数据也作为一批
            if (!currentBatch.isEmpty()) {
                resultList.add(currentBatch);
            }

            return resultList;
        }

        public static void setMaxCacheCount(int num) {
            Logger.i(TAG, "setMaxCacheCount:" + num);
            // Values over 500 are capped, e.g. 800 becomes 500 while 20 stays 20.
            maxCacheCount = num > 500 ? 500 : num;
        }
    }

    /**
     * 上报数据组装
     */
    public static class ReportPayloadBuilder {
        /**
         * Both inputs are copied through their string form, so neither argument is changed;
         * json1's keys then overwrite json2's, e.g. json1 {"a":1} and json2 {"a":2,"b":3} give
         * {"a":1,"b":3}; a null input acts as empty.
         */
        public static JSONObject mergeJson(JSONObject json1, JSONObject json2) {

            JSONObject jo2;
            if (json2 == null) {
                jo2 = new JSONObject();
            } else {
                try {
                    jo2 = new JSONObject(json2.toString());
                } catch (Throwable t) {
                    jo2 = new JSONObject();
                }
            }
            JSONObject jo1;
            if (json1 == null) {
                jo1 = new JSONObject();
            } else {
                try {
                    jo1 = new JSONObject(json1.toString());
                } catch (Throwable t) {
                    jo1 = new JSONObject();
                }
            }
            Iterator<String> keys = jo1.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    jo2.put(key, jo1.get(key));
                } catch (Throwable t) {
                }
            }
            return jo2;
        }

        /**
         * 全局属性
         */
        public static class GlobalProperties {
            /**
             * Stays null until setProperties is called; mergeJson treats null as empty.
             */
            public static JSONObject properties;

            public static JSONObject getProperties() {
                return getCurrentProperties();
            }

            public static JSONObject getCurrentProperties() {
                return properties;
            }

            public static void setProperties(final JSONObject properties) {
                GlobalProperties.properties = properties;
            }
        }

        /**
         * 固定属性
         */
        public static JSONObject buildEventHeader(Context context, int eventType) {
            JSONObject peripheralProperty = new JSONObject();
            try {
                //device_id
                String deviceId = DeviceIdUtil.getDeviceId(context);
                // time is in milliseconds and random_id is a fresh UUID per report; a failure
                // leaves only the fields put before it.
                peripheralProperty.put("event_type", eventType);
                peripheralProperty.put("euid", deviceId);
                //time
                peripheralProperty.put("time", System.currentTimeMillis());
                //random_id
                UUID uuid = UUID.randomUUID();
                peripheralProperty.put("random_id", uuid);
            } catch (Throwable j) {
                Logger.e(TAG, "peripheralProperty:" + j);
            }
            return peripheralProperty;
        }

        /**
         * 公共属性
         */
        public static JSONObject buildSuperProperties(Context context) {
            JSONObject superPropertiesMerge = new JSONObject();
            try {
                //super Properties
                JSONObject superProperties = SuperPropertyManager.getInstance().getSuperProperties(context);
                Logger.i(TAG, "report superProperties:" + superProperties);

                JSONObject dynamicSuperProperties = SuperPropertyManager.getInstance().getDynamicSuperProperties(context);
                Logger.i(TAG, "report dynamicSuperProperties:" + dynamicSuperProperties);

                // Dynamic super properties overwrite static ones with the same key.
                superPropertiesMerge = mergeJson(dynamicSuperProperties, superProperties);
                Logger.i(TAG, "report superPropertiesMerge:" + superPropertiesMerge);
            } catch (Throwable f) {
                Logger.e(TAG, "super Properties f:" + f);
            }
            return superPropertiesMerge;
        }

        /**
         * 获取用户属性
         */
        public static JSONObject buildUserProperties(Context context) {
            JSONObject userProperties = new JSONObject();
            try {
                JSONObject dynamicProperty = new JSONObject();
                // Each stored entry's inner value becomes a property; the copy through toString
                // yields a separate object, and any failure returns an empty object.
                for (Map.Entry<String, UserProperty.Value> it : EventKeyStore.getInstance(context).getAllEntries()) {
                    dynamicProperty.put(it.getKey(), it.getValue().getValue());
                }
                JSONObject fixed = new JSONObject(dynamicProperty.toString());
                userProperties = fixed;
            } catch (Throwable f) {
                Logger.e(TAG, "user properties f:" + f);
            }
            return userProperties;
        }

        /**
         * 获取当前事件的基础属性
         */
        public static JSONObject buildBaseEvent(Context context, String eventKey) {
            JSONObject baseEvent = new JSONObject();
            try {
                baseEvent.put("el_data_source_type", "App");
                //el_data_source_id
                baseEvent.put("el_data_source_id", DeviceIdUtil.getDataSourceId(context));
                //el_session_id
                baseEvent.put("el_session_id", SessionConfig.SessionTimeoutConfig.getSessionId(eventKey));
                //el_session_start_time
                baseEvent.put("el_session_start_time", SessionConfig.SessionTimeoutConfig.getSessionStartTime(eventKey));
                //el_session_end_time
                baseEvent.put("el_session_end_time", SessionConfig.SessionTimeoutConfig.getSessionEndTime(eventKey));
                //el_itime
                baseEvent.put("el_itime", System.currentTimeMillis());
                //el_is_background
                boolean background = SessionConfig.Background.isBackground();
                baseEvent.put("el_is_background", background);
                //el_is_first_launch
                boolean firstLaunch = SessionConfig.Launch.isFirstLaunch(context);
                baseEvent.put("el_is_first_launch", firstLaunch);
                //el_is_first_day
                boolean firstDay = SessionConfig.FirstDay.isFirstDay(context);
                baseEvent.put("el_is_first_day", firstDay);
                //el_is_first_time
                boolean firstTime = SessionConfig.FirstTime.isFirstTime(context, eventKey);
                // First-time status is tracked per eventKey, unlike first launch and first day.
                baseEvent.put("el_is_first_time", firstTime);
                //el_launch_duration
                baseEvent.put("el_launch_duration", SessionConfig.Launch.getLaunchDuration(context));
                //el_session_duration
                baseEvent.put("el_session_duration", SessionConfig.SessionTimeoutConfig.getSessionDuration(eventKey));
                //el_class_name
                baseEvent.put("el_class_name", SessionConfig.SessionTimeoutConfig.getClassName(eventKey));
                //el_title
                baseEvent.put("el_title", SessionConfig.SessionTimeoutConfig.getTitle(eventKey));
                //el_url
                baseEvent.put("el_url", SessionConfig.SessionTimeoutConfig.getUrl(eventKey));
                // Global properties override same-named base fields.
                return mergeJson(GlobalProperties.getProperties(), baseEvent);
            } catch (Throwable f) {
                Logger.e(TAG, "base event f:" + f);
            }
            return baseEvent;
        }


        public static JSONObject mergeSuperProperties(Context context, JSONObject eventJson) {
            try {
                //super Properties
                JSONObject superProperties = buildSuperProperties(context);
                // The event's own keys override super properties; on failure the unmerged event is
                // returned.
                return mergeJson(eventJson, superProperties);
            } catch (Throwable f) {
                Logger.e(TAG, "super Properties m f:" + f);
            }
            return eventJson;
        }

        public static JSONObject attachUserProperties(Context context, JSONObject eventJson) {
            try {
                //用户属性
                JSONObject value = new JSONObject();
                // User properties are nested as {"value": {...}}, and eventJson is modified in
                // place as well as returned.
                value.put("value", buildUserProperties(context));
                //append-附加
                eventJson.put("userProperties", value);
            } catch (Throwable f) {
                Logger.e(TAG, "user properties a f:" + f);
            }
            return eventJson;
        }


        public static JSONObject buildEventValue(Context context, String eventKey, JSONObject eventJson) {
            JSONObject event = new JSONObject();
            try {
                event.put("id", eventKey);
                // Keys already in the event override base event fields, e.g. an event carrying
                // el_title keeps its own title.
                event.put("value", mergeJson(eventJson, buildBaseEvent(context, eventKey)));
            } catch (Throwable f) {
                Logger.e(TAG, "base event m f:" + f);
            }
            return event;
        }

        public static JSONObject attachEvent(Context context, String eventKey, JSONObject eventJson, JSONObject eventJsonReport) {
            try {
                JSONObject eventBuild = buildEventValue(context, eventKey, eventJson);
                eventJsonReport.put("event", eventBuild);
            } catch (Throwable f) {
                Logger.e(TAG, "base event a f:" + f);
            }
            return eventJsonReport;
        }

        /**
         * 设备基础属性
         */
        public static JSONObject buildDeviceProperties(Context context) {
            JSONObject peripheralProperty = new JSONObject();
            // One try block covers every field, so a failing getter leaves out its field and all
            // fields after it.
            try {
                //el_app_key
                peripheralProperty.put("el_app_key", DeviceInfo.getInstance().getAppKey(context));
                //el_app_name
                peripheralProperty.put("el_app_name", DeviceInfo.getInstance().getAppName(context));
                //el_channel_source
                peripheralProperty.put("el_channel_source", DeviceInfo.getInstance().getChannelSource(context));
                //el_platform_type
                peripheralProperty.put("el_platform_type", "android");
                //el_app_version
                peripheralProperty.put("el_app_version", DeviceInfo.getInstance().getAppVersion(context));
                //el_sdk_version
                peripheralProperty.put("el_sdk_version", DeviceInfo.getInstance().getSdkVersion());
                //el_registration_id
                peripheralProperty.put("el_registration_id", DeviceInfo.getInstance().getRegistrationId(context));
                //el_notification_state
                peripheralProperty.put("el_notification_state", DeviceInfo.getInstance().getNotificationState(context));
                //el_carrier
                peripheralProperty.put("el_carrier", DeviceInfo.getInstance().getCarrier(context));
                //el_mac_address
                peripheralProperty.put("el_mac_address", DeviceInfo.getInstance().getMacAddress(context));
                //el_network_type
                peripheralProperty.put("el_network_type", DeviceInfo.getInstance().getNetworkType(context));
                //el_os_country_code
                peripheralProperty.put("el_os_country_code", DeviceInfo.getInstance().getOsCountryCode(context));
                //el_android_id
                peripheralProperty.put("el_android_id", DeviceInfo.getInstance().getAndroidId(context));
                //el_imei
                peripheralProperty.put("el_imei", DeviceInfo.getInstance().getImei(context));
                //el_oaid
                peripheralProperty.put("el_oaid", DeviceInfo.getInstance().getOaid(context));
                //el_aaid
                peripheralProperty.put("el_aaid", DeviceInfo.getInstance().getAaid(context));
                //el_gaid
                peripheralProperty.put("el_gaid", DeviceInfo.getInstance().getGaid(context));
                //el_brand
                peripheralProperty.put("el_brand", DeviceInfo.getInstance().getBrand());
                //el_product
                peripheralProperty.put("el_product", DeviceInfo.getInstance().getProduct());
                //el_manufacturer
                peripheralProperty.put("el_manufacturer", DeviceInfo.getInstance().getManufacturer());
                //el_devices_model
                peripheralProperty.put("el_devices_model", DeviceInfo.getInstance().getDeviceModel());
                //el_time_zone
                peripheralProperty.put("el_time_zone", "UTC" + DeviceInfo.getInstance().getTimeZoneOffset(context));
                //el_time_zone_id
                peripheralProperty.put("el_time_zone_id", DeviceInfo.getInstance().getTimeZoneId(context));
                //el_os_language
                peripheralProperty.put("el_os_language", DeviceInfo.getInstance().getOsLanguage(context));
                //el_rom_version
                peripheralProperty.put("el_rom_version", DeviceInfo.getInstance().getRomVersion(context));
                //el_os
                peripheralProperty.put("el_os", "android");
                //el_os_version
                peripheralProperty.put("el_os_version", DeviceInfo.getInstance().getOsVersion(context));
                //el_screen_width,el_screen_height,el_screen_dpi
                DisplayMetrics dm = DeviceInfo.getInstance().getDisplayMetrics(context);
                // Screen width, height and dpi are omitted when no DisplayMetrics are available.
                if (dm != null) {
                    peripheralProperty.put("el_screen_width", dm.widthPixels);
                    peripheralProperty.put("el_screen_height", dm.heightPixels);
                    peripheralProperty.put("el_screen_dpi", dm.densityDpi);
                }

                //el_screen_resolution
                peripheralProperty.put("el_screen_resolution", DeviceInfo.getInstance().getScreenResolution(context));
                //el_screen_size
                peripheralProperty.put("el_screen_size", DeviceInfo.getInstance().getScreenSize(context));
                //el_screen_orientation
                peripheralProperty.put("el_screen_orientation", DeviceInfo.getInstance().getScreenOrientation(context));
            } catch (Throwable f) {
                Logger.e(TAG, "base device f:" + f);
            }
            return peripheralProperty;
        }


        public static JSONObject attachDeviceProperties(Context context, JSONObject eventJsonReport) {
            try {
                JSONObject deviceJson = buildDeviceProperties(context);
                eventJsonReport.put("peripheralProperty", deviceJson);
            } catch (Throwable f) {
                Logger.e(TAG, "base device a f:" + f);
            }
            return eventJsonReport;
        }

        public static JSONObject checkReportable(Context context, JSONObject reportJson, String eventKey) {
            // 检查当前事件是否允许上报
            JSONObject eventJson = reportJson.optJSONObject("event");
            // A cached entry without an event section is deleted from the cache.
            if (eventJson == null) {
                EventCacheStore.removeCachedEvent(context, eventKey);
                return null;
            }
            String key = eventJson.optString("id");
            boolean containsInvalidKey = EventKeyStore.getInstance(context).hasUnEventKey(key);
            // Keys blocked after caching are deleted here as well.
            if (containsInvalidKey) {
                Logger.w(TAG, "reportCheck report no hasUnEventKey:" + key);
                EventCacheStore.removeCachedEvent(context, eventKey);
                return null;
            }

            // 上报缓存的数据补充userProperties
            JSONObject userJson = reportJson.optJSONObject("userProperties");
            // Reports cached while no version existed lack userProperties, so the current user
            // properties are added before upload.
            if (userJson == null) {
                return attachUserProperties(context, reportJson);
            } else {
                return reportJson;
            }
        }

    }
}
