/*
 * Turns each user config emission into its messageNotify value and pushes it into a producer
 * channel. Null is sent when the config or its user is null.
 */
package com.garrivik.business_login.impl

import com.garrivik.lib_service.http.resp.MessageNotify
import com.garrivik.lib_service.http.resp.SystemConfigModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

class ConfigFlowCollector(
    private val scope: ProducerScope<MessageNotify?>
) : FlowCollector<SystemConfigModel?> {

    override suspend fun emit(value: SystemConfigModel?) {
        // trySend does not suspend; if the channel cannot accept the value right away, the value
        // is dropped.
        scope.trySend(value?.user?.messageNotify)
    }

}
