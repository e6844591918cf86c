/*
 * Adapts a plain callback into a FlowCollector.
 */
package com.garrivik.business_login.impl

import com.garrivik.lib_service.http.resp.MqttConfigModel
import kotlinx.coroutines.flow.FlowCollector

internal class FlowMqttConfigCollector(
    private val callback: (MqttConfigModel) -> Unit
) : FlowCollector<MqttConfigModel> {
    /**
     * Each emitted config goes straight to the callback, on the collecting coroutine.
     */
    override suspend fun emit(value: MqttConfigModel) {
        callback(value)
    }
}
