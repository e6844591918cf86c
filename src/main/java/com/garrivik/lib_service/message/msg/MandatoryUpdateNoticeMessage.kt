/*
 * Converts an update notice into a NoticeEvent in the app's current language. In the payload,
 * title and content are objects keyed by language code. parse picks the entry for
 * LocaleHelper.getCurrentLanguage() and posts it, together with eventType, on EventBus.
 */
package com.garrivik.lib_service.message.msg

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_service.event.NoticeEvent
import com.garrivik.lib_service.message.IMessage

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class MandatoryUpdateNoticeMessage : IMessage{
    override fun parse(jsonObject: JSONObject) {
        try {
            val eventType = jsonObject.optString("eventType", "")
            val payload = jsonObject.optJSONObject("payload")
            val payloadTitle = payload?.optJSONObject("title")
            val payloadContent = payload?.optJSONObject("content")


            val language = LocaleHelper.getCurrentLanguage() // Get current language

            // Extracting title and content based on the language
            val title = payloadTitle?.optString(language) ?: ""
            // A missing language key yields an empty string from optString, and a missing content
            // object yields the empty string fallback.
            val content = payloadContent?.optString(language) ?: ""

            // Either text suffices. A title with no content still posts an event whose content is
            // empty; only when both are empty is the notice dropped.
            if (title.isEmpty() && content.isEmpty()) return
            val noticeEvent = NoticeEvent(eventType, title, content)
            EventBus.getDefault().post(noticeEvent)
        } catch (e: java.lang.Exception) {
            LogUtils.e(e)
        }
    }
}
