/*
 * Collects non-null MQTT config values from MainVM and hands each one to a callback.
 */
package com.garrivik.business_login.impl

import com.garrivik.business_login.viewmodel.MainVM
import com.garrivik.lib_service.http.resp.MqttConfigModel
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun collectFlowMqttConfigData(
    mainVM: Lazy<MainVM>,
    callback: (MqttConfigModel) -> Unit
) {
    // Reading value here builds the Lazy's view model; collect suspends while the flow emits.
    mainVM
        .value
        .getFlowMqttConfigData()
        .filterNotNull()
        .collect(FlowMqttConfigCollector(callback))
}
