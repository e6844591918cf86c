/*
 * Forwards a job unzip payload as raw JSON text. parse wraps the payload in a one-entry map under
 * the key "unzip" and posts it stickily on the kDeviceUnzip LiveDataBus channel. A message without
 * a payload posts nothing.
 */
package com.garrivik.lib_service.message.msg

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_service.message.IMessage

import org.json.JSONObject

class JobUnzipMessage : IMessage{
    override fun parse(jsonObject: JSONObject) {
        try {
            val payload = jsonObject.optJSONObject("payload")
            payload?.let {
                var map = mapOf("unzip" to it.toString())
                LiveDataBus.with("kDeviceUnzip").postStickyValue(map)
            }
        }catch (e: Exception){
            LogUtils.e(e)
        }
    }
}
