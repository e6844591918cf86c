/*
 * Parses a real-time push message. It reads title, summary, content and button text as JSON
 * objects from the optional "payload", and also reads the link fields and the current app
 * language. For link types "1" and "2", it URL-decodes the "data" query parameter of linkUrl and
 * parses it as JSON. Any exception from these steps is caught and logged, so parse never throws to
 * its caller.
 */
package com.garrivik.lib_service.message.msg

import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_service.message.IMessage
import org.json.JSONObject
import java.net.URLDecoder

/**
 * 实时消息
 */
class PushMessage : IMessage {
    override fun parse(jsonObject: JSONObject) {
        try {
            val payload = jsonObject.optJSONObject("payload")
            val title = payload?.optJSONObject("title")
            val summary = payload?.optJSONObject("summary")
            val content = payload?.optJSONObject("content")
            val buttonText = payload?.optJSONObject("buttonText")
            val linkType = payload?.optString("linkType")
            // linkUrl falls back to an empty string when payload is absent, so Uri.parse always
            // receives a non-null argument.
            val linkUrl = payload?.optString("linkUrl") ?: ""
            val duration = payload?.optInt("duration", 0)
            val current = LocaleHelper.getCurrentLanguage()
            // linkType is matched as a string; optString turns a numeric 1 in the JSON into "1",
            // so both forms match.
            when (linkType) {
                "1" -> {
                    val urlDecode = Uri.parse(linkUrl).getQueryParameter("data")?.run {
                        URLDecoder.decode(this, "utf-8")
                    }
                    val jsonData = JSONObject(urlDecode)
                }

                "2" -> {
                    val urlDecode = Uri.parse(linkUrl).getQueryParameter("data")?.run {
                        URLDecoder.decode(this, "utf-8")
                    }
                    // This shadows the outer linkUrl with the "url" value inside the decoded data,
                    // or with an empty string when that key is missing.
                    val linkUrl = JSONObject(urlDecode).optString("url")
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }
}
