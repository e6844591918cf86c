/*
 * Reports a device back online by posting a one-entry map from payload.deviceID to "idle" stickily
 * on kDeviceOfflineOrOnline. Unlike the offline handler, it does not touch DeviceStatusCache or
 * EventBus.
 */
package com.garrivik.lib_service.message.msg

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_service.message.IMessage

import org.json.JSONObject

class OnlineMessage : IMessage {
    override fun parse(jsonObject: JSONObject) {
        try {
            val payload = jsonObject.optJSONObject("payload")
            var deviceId = payload?.optString("deviceID") ?: ""
            val deviceMap :Map<String,String> = mapOf<String,String>(deviceId to "idle")
            LiveDataBus.with("kDeviceOfflineOrOnline")
                .postStickyValue(deviceMap)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }
}
