/*
 * Adapts a plain callback into a FlowCollector, passing each emitted SystemConfigModel straight
 * through with no filtering.
 */
package com.garrivik.business_login.impl

import com.garrivik.lib_service.http.resp.SystemConfigModel
import kotlinx.coroutines.flow.FlowCollector

class ConfigCollector(
    private val callback: (SystemConfigModel) -> Unit,
) : FlowCollector<SystemConfigModel> {

    override suspend fun emit(value: SystemConfigModel) {
        callback(value)
    }
}
