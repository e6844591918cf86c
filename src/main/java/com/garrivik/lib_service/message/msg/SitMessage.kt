/*
 * Parses a site message with the same field layout as the push message. It reads the payload's
 * localized objects, link type, link URL and duration, plus the current language. For link types
 * "1" and "2", it decodes the URL's "data" query parameter into JSON. A missing payload leaves
 * every field null except linkUrl, which becomes empty, and no branch runs.
 */
package com.garrivik.lib_service.message.msg

import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_service.message.IMessage
import org.json.JSONObject
import java.net.URLDecoder

class SitMessage : IMessage {
    override fun parse(jsonObject: JSONObject) {
        try {
            val payload = jsonObject.optJSONObject("payload")
            val title = payload?.optJSONObject("title")
            val summary = payload?.optJSONObject("summary")
            val content = payload?.optJSONObject("content")
            val buttonText = payload?.optJSONObject("buttonText")
            val linkType = payload?.optString("linkType")
            // The empty-string fallback keeps Uri.parse from receiving null when payload is
            // missing.
            val linkUrl = payload?.optString("linkUrl") ?: ""
            val duration = payload?.optInt("duration", 0)
            val current = LocaleHelper.getCurrentLanguage()
            when (linkType) {
                "1" -> {
                    val urlDecode = Uri.parse(linkUrl).getQueryParameter("data")?.run {
                        URLDecoder.decode(this, "utf-8")
                    }
                    // A parse failure here, for example when the "data" parameter is absent or is
                    // not valid JSON, is caught below and logged.
                    val jsonData = JSONObject(urlDecode)
                }

                "2" -> {
                    val urlDecode = Uri.parse(linkUrl).getQueryParameter("data")?.run {
                        URLDecoder.decode(this, "utf-8")
                    }
                    // This inner linkUrl hides the outer one; it is the decoded "url" value, or an
                    // empty string.
                    val linkUrl = JSONObject(urlDecode).optString("url")
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }
}
