package com.garrivik.business_home

import com.garrivik.lib_service.http.resp.CloudJobRsp
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted response to the callback, in emission order.
 */
internal class SlicerCloudJobCollector(
    private val callback: (CloudJobRsp) -> Unit,
) : FlowCollector<CloudJobRsp?> {
    override suspend fun emit(value: CloudJobRsp?) {
        // A failed request emits null and is not passed on.
        value?.let(callback)
    }
}
