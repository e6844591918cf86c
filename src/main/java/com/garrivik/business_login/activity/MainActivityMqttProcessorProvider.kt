/*
 * Creates a new MqttMessageProcessor on every call instead of sharing one instance.
 */
package com.garrivik.business_login.activity

import com.garrivik.lib_service.message.mqtt.MqttMessageProcessor

internal object MainActivityMqttProcessorProvider : () -> MqttMessageProcessor {
    override fun invoke(): MqttMessageProcessor {
        return MqttMessageProcessor()
    }
}
