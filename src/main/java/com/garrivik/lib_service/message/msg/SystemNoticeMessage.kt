/*
 * Turns a system notice into a NoticeEvent on the default EventBus. It picks the title and content
 * strings for the current app language from per-language JSON objects in the payload, and skips
 * posting when both strings are empty.
 */
package com.garrivik.lib_service.message.msg

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_service.event.NoticeEvent
import com.garrivik.lib_service.message.IMessage
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 系统通知消息
 */
class SystemNoticeMessage : IMessage {
    override fun parse(jsonObject: JSONObject) {
        try {
            val eventType = jsonObject.optString("eventType", "")
            val payload = jsonObject.optJSONObject("payload")
            val titleObj = payload?.optJSONObject("title")
            val contentObj = payload?.optJSONObject("content")

            val currentLang = LocaleHelper.getCurrentLanguage()
            // optString returns an empty string for a missing language key, so the ?: fallback
            // only covers an absent title object.
            val title = titleObj?.optString(currentLang) ?: ""
            val content = contentObj?.optString(currentLang) ?: ""

            // A notice with neither a title nor content in this language is dropped.
            if (title.isEmpty() && content.isEmpty()) {
                return
            }
            EventBus.getDefault()
                .post(NoticeEvent(eventType, title, content))
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }
}
