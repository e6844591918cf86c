/*
 * Accepts a bind-sync message and does nothing with it; parse reads no fields.
 */
package com.garrivik.lib_service.message.msg

import com.garrivik.lib_service.message.IMessage

import org.json.JSONObject

class BindDeviceSyncMessage  : IMessage{
    override fun parse(jsonObject: JSONObject) {
    }
}
