/*
 * Collects MQTT config emissions. For a non-null config while the MQTT processor is not logged in,
 * it wires that processor into the message processor, initializes the SDK and connects with the
 * first-connect callback.
 */
package com.garrivik.business_login.activity

import com.garrivik.lib_service.http.resp.MqttConfigModel
import kotlinx.coroutines.flow.FlowCollector

internal class MainActivityMqttEventCollector(
    private val activity: MainActivity,
) : FlowCollector<MqttConfigModel?> {
    override suspend fun emit(value: MqttConfigModel?) {
        // Null configs are ignored, and the login check keeps later emissions from setting up and
        // connecting again.
        if (value != null && !activity.mqttMessageProcessor.isLogin()) {
            activity.messageProcessor.setUpEngine(
                activity.mqttMessageProcessor,
            )
            activity.messageProcessor.initMqttSDK(activity.applicationContext, value)
            activity.messageProcessor.connect(MainActivityMqttConnectCallback(activity))
        }
    }
}
