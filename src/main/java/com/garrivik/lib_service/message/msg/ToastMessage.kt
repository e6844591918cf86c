/*
 * Implements IMessage; parse leaves the given JSON untouched and has no effect.
 */
package com.garrivik.lib_service.message.msg

import com.garrivik.lib_service.message.IMessage
import org.json.JSONObject

class ToastMessage : IMessage {
    override fun parse(jsonObject: JSONObject) {

    }
}
