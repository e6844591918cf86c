/*
 * Contract for a message that fills itself from parsed JSON.
 */
package com.garrivik.lib_service.message

import org.json.JSONObject

interface IMessage {
    fun parse(jsonObject: JSONObject)
}
