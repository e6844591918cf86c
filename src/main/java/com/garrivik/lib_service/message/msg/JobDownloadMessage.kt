/*
 * Forwards a job download payload as raw JSON text. parse wraps the payload in a one-entry map
 * under the key "download" and posts it stickily on the kDeviceDownload LiveDataBus channel. A
 * message without a payload posts nothing.
 */
package com.garrivik.lib_service.message.msg

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_service.message.IMessage

import org.json.JSONObject

class JobDownloadMessage : IMessage{
    override fun parse(jsonObject: JSONObject) {
        try {
            val payload = jsonObject.optJSONObject("payload")
            payload?.let {
                var map = mapOf("download" to it.toString())
                LiveDataBus.with("kDeviceDownload").postStickyValue(map)
            }
        }catch (e: Exception){
            LogUtils.e(e)
        }
    }
}
