package com.garrivik.business_login.impl

import com.garrivik.business_login.viewmodel.MainVM
import com.garrivik.lib_service.http.resp.MqttConfigModel

internal suspend fun collectFlowMqttConfigData(
    mainVM: Lazy<MainVM>,
    callback: (MqttConfigModel) -> Unit
) {
    // Reading value creates MainVM if needed; collect suspends until the flow ends.
    mainVM
        .value
        .flowMqttConfigData
        .collect(FlowMqttConfigCollector(callback))
}
