/*
 * Carries a print result and broadcasts itself. parse copies sliceTaskId and success from the
 * payload into the fields when present, then posts this very instance on EventBus. Fields the
 * payload lacks keep their current values, initially false and null. A message without a payload
 * posts nothing.
 */
package com.garrivik.lib_service.message.msg

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_service.message.IMessage

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class PrintResultMessage : IMessage {
    var success: Boolean? = false
    var sliceTaskId: String? = null
    override fun parse(jsonObject: JSONObject) {
        try {
            if (jsonObject.has("payload")) {
                // has() was checked first, so getJSONObject throws here only if payload is not an
                // object; the exception is logged and nothing is posted.
                val payload = jsonObject.getJSONObject("payload")
                if (payload.has("sliceTaskId")) {
                    sliceTaskId = payload.optString("sliceTaskId")
                    LogUtils.d("PrintResultMessage sliceTaskId: $sliceTaskId")
                }

                if (payload.has("success")) {
                    success = payload.optBoolean("success")
                    LogUtils.d("PrintResultMessage success: $success ")
                }

                EventBus.getDefault().post(this)
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }
}
