package com.garrivik.business_home

import com.garrivik.lib_service.http.resp.JobCreateRsp
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted JobCreateRsp unchanged to callback on the collecting coroutine.
 */
internal class CreateJobCollector(private val callback: (JobCreateRsp) -> Unit) : FlowCollector<JobCreateRsp?> {
    override suspend fun emit(value: JobCreateRsp?) {
        // A failed request emits null and is not passed on.
        value?.let(callback)
    }
}
