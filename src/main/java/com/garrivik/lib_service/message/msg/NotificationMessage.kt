/*
 * Announces a newly arrived message by posting a MessageArrivedEvent with payload.msgType on
 * EventBus. A missing payload or msgType still posts the event, with an empty type.
 */
package com.garrivik.lib_service.message.msg

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_service.event.MessageArrivedEvent
import com.garrivik.lib_service.message.IMessage

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class NotificationMessage : IMessage {
    override fun parse(jsonObject: JSONObject) {
        try {
            val payload = jsonObject.optJSONObject("payload")
            var msgType = payload?.optString("msgType") ?: ""

            EventBus.getDefault().post(MessageArrivedEvent(msgType))
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }
}
