/*
 * Marks a device offline in DeviceStatusCache and then posts an OfflineEvent holding a one-entry
 * map from device ID to "offline". The ID comes from payload.deviceID. When the payload or the
 * field is missing, the key used in both places is an empty string.
 */
package com.garrivik.lib_service.message.msg

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_service.event.OfflineEvent
import com.garrivik.lib_service.message.IMessage
import com.garrivik.lib_service.util.DeviceStatusCache

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class OfflineMessage : IMessage {
    override fun parse(jsonObject: JSONObject) {
        try {

            val payload = jsonObject.optJSONObject("payload")
            var deviceId = payload?.optString("deviceID") ?: ""
            DeviceStatusCache.put(deviceId, "offline")
            val deviceMap :Map<String,String> = mapOf<String,String>(deviceId to "offline")
            EventBus.getDefault().post(OfflineEvent(deviceMap))
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }
}
