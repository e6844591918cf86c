/*
 * Immutable holder for a created MQTT command: channel, payload map, device, expiry values.
 */
package com.garrivik.lib_service.http.resp

data class MqttCmdCreateResp(
    val channel: String,
    val cmd: Map<String, Any?>,
    val cmdCode: String,
    val deviceId: String,
    val expireSeconds: String,
    val uniqueId: String,
    val expirePrevious: Boolean,
)
