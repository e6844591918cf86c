/*
 * Requests a retry of a slice task and passes each non-null response to the callback.
 */
package com.garrivik.business_home

import com.garrivik.business_home.viewmodel.OneKeyPrintVM
import com.garrivik.lib_service.http.resp.RetrySliceJobRsp
import kotlin.Lazy

suspend fun retryJob(
    sliceTaskId: String,
    printVmDelegate: Lazy<OneKeyPrintVM>,
    callback: (RetrySliceJobRsp)->Unit) {
    // Suspends until the returned flow ends.
    printVmDelegate.value
        .getOrcaJobRetry(sliceTaskId)
        .collect(RetryJobCollector(callback))
}
