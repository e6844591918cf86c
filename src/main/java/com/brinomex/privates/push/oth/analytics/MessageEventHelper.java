/*
 * Records push and in-app messages that name target events, then matches later events against them
 * and reports the matches. handleEventMatchNotification and handleInAppClick take a parcelled
 * message out of a Bundle and pass its id, status, platform, target-event list and app key to
 * cacheMessageEvent, which writes a row to the shared EventDatabase singleton. When an event is
 * reported, checkEventMatchAndNotify calls findMatchingEvents, which consumes each cached row
 * whose target list contains the event name, and notifyEventMatch packs the results into one JSON
 * string sent to the main process.
 */
package com.brinomex.privates.push.oth.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinomex.privates.common.api.MTCommonPrivatesApi;
import com.brinomex.privates.push.api.InAppMessage;
import com.brinomex.privates.push.api.NotificationMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Message Event Matching Helper
 * 负责消息事件的捕获、存储和匹配检测
 */
public class MessageEventHelper {
    private static final String TAG = "MessageEventHelper";
    /**
     * Statuses are stored as their decimal strings in the msgtype column: "1" for a notification
     * passed to handleEventMatchNotification, "2" for an in-app click.
     */
    private static final int STATUS_SENT = 1;
    private static final int STATUS_READ = 2;
    
    /**
     * 处理应用内消息点击事件
     */
    public static void handleInAppClick(final Context ctx, final Bundle data) {
        // Any failure, including a bad parcel or a database error from cacheMessageEvent, is
        // caught and logged, so the caller never sees an exception.
        try {

            if (data == null) {
                Logger.w(TAG, "handleInAppClickEvent: bundle is null");
                return;
            }

            // getInt returns 0 when ClickType is absent, so only an explicit value of 3 ends
            // processing here.
            if(data.getInt("ClickType") ==3){
                Logger.w(TAG, "handleInAppClickEvent: not click action, return");
                return;
            }

            // The Bundle needs the message class's loader before getParcelable, otherwise
            // unparcelling may not find the class.
            data.setClassLoader(InAppMessage.class.getClassLoader());
            InAppMessage inAppMessage = data.getParcelable("message");
            
            if (inAppMessage == null) {
                Logger.w(TAG, "handleInAppClickEvent: inAppMessage is null");
                return;
            }
            
            // Messages flagged as notifications are left out, so only plain in-app clicks are
            // cached by this method.
            if (inAppMessage.isNotification()) {
                Logger.i(TAG, "handleInAppClickEvent: is Notification, skip processing");
                return;
            }
            
            Logger.i(TAG, "handleInAppClickEvent: processing inapp click event");
            
            // 使用通用方法处理消息事件内容
            String msgId = inAppMessage.getMessageId();
            // The row is cached with read status and platform "0"; targetEvent must be a non-empty
            // JSON array string for findMatchingEvents to match it later.
            String targetEvent = inAppMessage.getTargetEvent();
            String appKey = inAppMessage.getAppkey();
            
            // 处理消息内容：只传递必要参数
            cacheMessageEvent(ctx, msgId, String.valueOf(STATUS_READ), String.valueOf(0), targetEvent, appKey);
            
        } catch (Exception e) {
            Logger.e(TAG, "handleInAppClickEvent: error: " + e.getMessage());
        }
    }
    
    /**
     * 处理通知消息 - 缓存其消息事件内容
     */
    public static void handleEventMatchNotification(final Context ctx, final Bundle data) {
        try {

            if (data == null) {
                Logger.w(TAG, "handleEventMatchNotification: bundle is null");
                return;
            }

            // Same class-loader requirement as for in-app messages before getParcelable.
            data.setClassLoader(NotificationMessage.class.getClassLoader());
            NotificationMessage msg = data.getParcelable("message");
            // A missing message ends the call silently, without a log line.
            if (msg != null) {
                
            // 使用通用方法处理消息事件内容
            String msgId = msg.getMessageId();
            String targetEvent = msg.getTargetEvent();
            // The platform byte is stored as its decimal string, e.g. 5 becomes "5", alongside the
            // sent status.
            byte platformByte = msg.getPlatform();
            String appKey = msg.getAppkey();
            
            // 处理消息内容：只传递必要参数
            cacheMessageEvent(ctx, msgId, String.valueOf(STATUS_SENT), String.valueOf(platformByte), targetEvent, appKey);
            }

        } catch (Exception e) {
            Logger.e(TAG, "handleEventMatchNotification: error: " + e.getMessage());
        }
    }
    
    /**
     * 事件匹配检测 - 检查是否存在匹配的事件并通知
     */
    public static void checkEventMatchAndNotify(final Context ctx, final String eventName) {
        try {
            // The database is opened and its tables ensured before matching; by the time
            // notifyEventMatch runs, matched rows have already been deleted.
            EventDatabase.getInstance(ctx).open();
            EventDatabase.getInstance(ctx).ensureTables();
            
            // 检查是否存在匹配的事件
            List<EventMatchResult> matchedEvents = findMatchingEvents(ctx, eventName);
            
            // Nothing is sent to the main process when no cached row matches.
            if (!matchedEvents.isEmpty()) {
                Logger.i(TAG, "checkEventMatchAndNotify: found " + matchedEvents.size() + " matches for event: " + eventName);
                // 通知主进程
                notifyEventMatch(ctx, matchedEvents);
            } else {
                Logger.i(TAG, "checkEventMatchAndNotify: no match found for event: " + eventName);
            }
            
        } catch (Exception e) {
            Logger.e(TAG, "checkEventMatchAndNotify: error: " + e.getMessage());
        }
    }
    
    /**
     * 通用方法：处理消息事件内容
     */
    public static void cacheMessageEvent(Context ctx, String msgid, String msgtype, 
                                        String platform, String targetEvent, String appKey) {
        
        // 验证输入参数
        if (TextUtils.isEmpty(msgid)) {
            // An empty id ends the call without writing; this method has no try block, so database
            // failures reach the caller.
            Logger.w(TAG, "processMessageContent: msgid is empty");
            return;
        }
        
        // Without a target list the row could never match in findMatchingEvents, so it is not
        // stored.
        if (TextUtils.isEmpty(targetEvent)) {
            Logger.w(TAG, "processMessageContent: targetEvent is empty for msgid: " + msgid);
            return;
        }
        
        // 初始化数据库
        EventDatabase.getInstance(ctx).open();
        EventDatabase.getInstance(ctx).ensureTables();
        
        // The store is trimmed with a bound of 1000 before every insert.
        EventDatabase.getInstance(ctx).trimTo(1000);
        
        // This timestamp records caching time; match results later carry their own time.
        long timestamp = System.currentTimeMillis();
        
        // 直接将消息内容写入数据库
        EventDatabase.getInstance(ctx).insertMessageEvent(msgid, msgtype, platform, targetEvent, timestamp, appKey);
        
        Logger.i(TAG, "processMessageContent: cached message event for msgid: " + msgid + 
        ", msgtype: " + msgtype + ", platform: " + platform + ", targetEvent: " + targetEvent + 
        ", timestamp: " + timestamp + ", appkey: " + appKey);
    }
    
    
    /**
     * 检查事件是否匹配 - 返回所有匹配的事件
     */
    public static List<EventMatchResult> findMatchingEvents(Context ctx, String eventName) {
        
        // 验证输入参数
        if (TextUtils.isEmpty(eventName)) {
            // An empty event name returns a new empty list without touching the database.
            Logger.w(TAG, "checkEventMatch: eventName is empty");
            return new ArrayList<>();
        }
        
        // 初始化数据库
        EventDatabase.getInstance(ctx).open();
        EventDatabase.getInstance(ctx).ensureTables();
        
        List<EventMatchResult> matchedEvents = new ArrayList<>();
        
        // A failure while reading the store ends the scan but keeps the results collected so far,
        // so callers always get a list.
        try {
            // 查询所有缓存的消息事件
            List<EventDatabase.EventRecord> allEvents = EventDatabase.getInstance(ctx).queryAll();
            
            // 检查是否有匹配的事件
            for (EventDatabase.EventRecord record : allEvents) {
                // Rows with no target list are passed over and stay in the store.
                if (!TextUtils.isEmpty(record.targetEvent)) {
                    try {
                        // 解析目标事件数组
                        org.json.JSONArray targetEvents = new org.json.JSONArray(record.targetEvent);
                        
                        // 检查是否包含目标事件
                        for (int i = 0; i < targetEvents.length(); i++) {
                            String targetEvent = targetEvents.optString(i);
                            if (eventName.equals(targetEvent)) {
                                // 找到匹配的事件，添加到结果列表
                                EventMatchResult result = new EventMatchResult();
                                result.msgId = record.msgId;
                                result.eventName = eventName;
                                // Set to the match time in milliseconds, not the time the row was
                                // cached.
                                result.timestamp = System.currentTimeMillis();
                                result.platform = record.platform;
                                result.msgType = record.msgType;
                                result.appkey = record.appkey;
                                
                                // The matched row is deleted right after its result is added, so a
                                // cached message yields at most one result and cannot match a
                                // later event.
                                matchedEvents.add(result);
                                
                                // 删除缓存的消息事件
                                EventDatabase.getInstance(ctx).remove(record.msgId);
                                
                                Logger.i(TAG, "checkEventMatch: found match for event: " + eventName + 
                                        ", msgid: " + result.msgId +
                                        ", platform: " + result.platform +
                                        ", msgtype: " + result.msgType +
                                        ", appkey: " + result.appkey +
                                        ", removed from cache");
                                // Stopping at the first matching entry means a row listing the
                                // same name twice still gives one result.
                                break; // 找到匹配后跳出内层循环
                            }
                        }
                    } catch (org.json.JSONException e) {
                        // A row whose target list is not valid JSON is logged and kept in the
                        // store.
                        Logger.w(TAG, "checkEventMatch: failed to parse targetEvent JSON for msgid: " + record.msgId + 
                                ", error: " + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "checkEventMatch: error: " + e.getMessage());
        }
        
        return matchedEvents;
    }
    
    /**
     * 通知事件匹配结果 - 批量通知所有匹配的事件
     */
    public static void notifyEventMatch(Context ctx, List<EventMatchResult> matchedEvents) {
        // A JSONException while building the payload drops the whole batch; the matched rows were
        // already removed from the store.
        try {
            // 将所有匹配的事件打包成JSON数组
            org.json.JSONArray matchesArray = new org.json.JSONArray();
            for (EventMatchResult result : matchedEvents) {
                org.json.JSONObject matchObj = new org.json.JSONObject();
                matchObj.put("msgid", result.msgId);
                matchObj.put("event_name", result.eventName);
                // Milliseconds become whole seconds, e.g. 12345678 gives 12345.
                matchObj.put("timestamp", result.timestamp / 1000);
                matchObj.put("platform", result.platform);
                matchObj.put("msgtype", result.msgType);
                matchObj.put("appkey", result.appkey);
                
                matchesArray.put(matchObj);
            }
            
            // 构建包含数组的JSON对象
            org.json.JSONObject data = new org.json.JSONObject();
            // Payload shape: {"match_results":[{msgid, event_name, timestamp, platform, msgtype,
            // appkey}, ...]}.
            data.put("match_results", matchesArray);
            
            Bundle bundle = new Bundle();
            // The main process receives all matches as one string under event_match_data, sent
            // with message code 3304.
            bundle.putString("event_match_data", data.toString());
            
            // 发送到主进程
            MTCommonPrivatesApi.sendMessageToMainProcess(ctx, 3304, bundle);
            
            Logger.i(TAG, "notifyEventMatch: sent notifications for " + matchedEvents.size() + " matches");
            
        } catch (Exception e) {
            Logger.e(TAG, "notifyEventMatch: error: " + e.getMessage());
        }
    }
    
    /**
     * 事件匹配结果
     */
    public static class EventMatchResult {
        /**
         * Plain holder filled by findMatchingEvents; timestamp is in milliseconds here and
         * converted to seconds only in notifyEventMatch.
         */
        public String msgId;
        public String eventName;
        public long timestamp;
        public String platform;
        public String msgType;
        public String appkey;
        
        @Override
        public String toString() {
            return "EventMatchResult{" +
                    "msgid='" + msgId + '\'' +
                    ", eventName='" + eventName + '\'' +
                    ", timestamp=" + timestamp +
                    ", platform='" + platform + '\'' +
                    ", msgtype='" + msgType + '\'' +
                    ", appkey='" + appkey + '\'' +
                    '}';
        }
    }

}
