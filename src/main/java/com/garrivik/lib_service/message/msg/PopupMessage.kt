/*
 * Reads a popup message's localized texts, button text, countdown and link target. For linkType
 * "1" and "2" it takes the data query parameter of linkUrl, URL-decodes it and parses it as JSON.
 * For type "2" it also reads a url field from that JSON. Any parse failure is logged.
 */
package com.garrivik.lib_service.message.msg

import android.net.Uri

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_service.message.IMessage

import java.net.URLDecoder

import org.json.JSONObject

/**
 *    desc   : 弹窗消息
 */
class PopupMessage : IMessage {
    override fun parse(jsonObject: JSONObject) {
        try {
            val payload = jsonObject.optJSONObject("payload")
            val payloadTitle = payload?.optJSONObject("title")
            val payloadSummary = payload?.optJSONObject("summary")
            val payloadContent = payload?.optJSONObject("content")
            val payloadButtonText = payload?.optJSONObject("buttonText")
            val linkType = payload?.optString("linkType")
            val linkUrl = payload?.optString("linkUrl") ?: ""
            // Defaults to 0 when duration is absent.
            val countdownSeconds = payload?.optInt("duration", 0)

            val language = LocaleHelper.getCurrentLanguage() // Get current language

            if (linkType == "1") {// 打开原生界面
                // getQueryParameter already percent-decodes, so URLDecoder decodes a second time.
                // If data is missing, null reaches decode, and the exception it throws is caught
                // and logged.
                val jsonStr = URLDecoder.decode(Uri.parse(linkUrl).getQueryParameter("data"), "utf-8")
                val nativeInfo: JSONObject = JSONObject(jsonStr)

            } else if (linkType == "2") {// 打开H5的url
                val jsonStr = URLDecoder.decode(Uri.parse(linkUrl).getQueryParameter("data"), "utf-8")
                val nativeInfo: JSONObject = JSONObject(jsonStr)
               // optString gives an empty string when the JSON has no url field.
               val url = nativeInfo.optString("url")

            }

        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }
}
