/*
 * Reconnect path for MQTT config: each non-null config re-initializes the SDK and connects with
 * the reconnect callback. It skips the login check and engine setup done by the first-connect
 * collector.
 */
package com.garrivik.business_login.activity

import com.garrivik.lib_service.http.resp.MqttConfigModel
import kotlinx.coroutines.flow.FlowCollector

internal class MainActivityMqttReconnectCollector(
    private val activity: MainActivity,
) : FlowCollector<MqttConfigModel?> {
    override suspend fun emit(value: MqttConfigModel?) {
        // A null config leaves the connection untouched.
        if (value != null) {
            activity.messageProcessor.initMqttSDK(activity.applicationContext, value)
            activity.messageProcessor.connect(MainActivityMqttReconnectCallback(activity))
        }
    }
}
