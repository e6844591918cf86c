/*
 * Wraps the payload in a NeedUpgradingEvent, the same event type used for upgrade notices, and
 * posts it stickily on kPrivateSoftwareUpdate. Subscribers therefore tell the two apart by channel
 * name. A missing payload becomes an empty JSONObject.
 */
package com.garrivik.lib_service.message.msg

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_service.event.NeedUpgradingEvent
import com.garrivik.lib_service.message.IMessage

import org.json.JSONObject

class PrivateSoftwareUpdateMessage : IMessage{
    override fun parse(jsonObject: JSONObject) {
        try {
            val payload = jsonObject.optJSONObject("payload") ?: JSONObject()

            LiveDataBus.with("kPrivateSoftwareUpdate").postStickyValue(NeedUpgradingEvent(payload))

        } catch (e: java.lang.Exception) {
            LogUtils.e(e)
        }
    }
}
