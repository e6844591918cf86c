/*
 * Flow collector that hands each emitted OrcJobStatus to callback unchanged, inside the collecting
 * coroutine.
 */
package com.garrivik.business_home

import com.garrivik.lib_service.http.resp.OrcJobStatus
import kotlinx.coroutines.flow.FlowCollector

internal class OrcJobStatusCollector(private val callback: (OrcJobStatus) -> Unit) : FlowCollector<OrcJobStatus> {
    override suspend fun emit(value: OrcJobStatus) {
        callback(value)
    }
}
