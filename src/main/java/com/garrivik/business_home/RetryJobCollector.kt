package com.garrivik.business_home

import com.garrivik.lib_service.http.resp.RetrySliceJobRsp
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted response to the callback, in emission order.
 */
internal class RetryJobCollector(
    private val callback: (RetrySliceJobRsp) -> Unit,
) : FlowCollector<RetrySliceJobRsp?> {
    override suspend fun emit(value: RetrySliceJobRsp?) {
        // A failed request emits null and is not passed on.
        value?.let(callback)
    }
}
