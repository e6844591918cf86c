/*
 * Posts the payload as a NeedUpgradingEvent stickily on the kNeedUpgrading LiveDataBus channel. A
 * message without a payload still posts an event, wrapping an empty JSONObject.
 */
package com.garrivik.lib_service.message.msg

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_service.event.NeedUpgradingEvent
import com.garrivik.lib_service.message.IMessage

import org.json.JSONObject

class NeedUpgradingNoticeMessage : IMessage{
    override fun parse(jsonObject: JSONObject) {
        try {
            val payload = jsonObject.optJSONObject("payload") ?: JSONObject()

            LiveDataBus.with("kNeedUpgrading").postStickyValue(NeedUpgradingEvent(payload))

        } catch (e: java.lang.Exception) {
            LogUtils.e(e)
        }
    }
}
