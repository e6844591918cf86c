/*
 * Wraps one message ID string; as a data class it compares by value.
 */
package com.garrivik.lib_service.http.req

data class MqttCmdCreateRep (
    val msgId: String //消息ID
)
