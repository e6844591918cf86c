/*
 * Reacts to a device-unbind sync by posting three sticky LiveDataBus values, in order. First comes
 * a map holding the unbound device ID under "data", then refresh flags for the device list and the
 * mine page.
 */
package com.garrivik.lib_service.message.msg

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_service.message.IMessage
import org.json.JSONObject

/**
 * 设备解绑同步消息，接收后通知解绑的设备并刷新设备列表和我的页面
 */
class UnbindDeviceSyncMessage : IMessage {
    override fun parse(jsonObject: JSONObject) {
        try {
            val payload = jsonObject.optJSONObject("payload")
            // The key is "deviceID"; a missing payload makes deviceId null, which is posted as an
            // empty string.
            val deviceId = payload?.optString("deviceID")
            LiveDataBus.with("kDeviceUnbind")
                .postStickyValue(
                    mapOf(
                        "data" to (deviceId ?: "")
                    )
                )
            LiveDataBus.with("kRefreshDeviceList").postStickyValue(true)
            LiveDataBus.with("kRefreshMinePage").postStickyValue(true)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }
}
