/*
 * Suspends while OneKeyPrintVM's cancel flow for sliceTaskId runs, relaying each emitted Boolean
 * to callback through CancelJobCollector.
 */
package com.garrivik.business_home

import com.garrivik.business_home.viewmodel.OneKeyPrintVM

internal suspend fun cancelJob(
    sliceTaskId: String,
    printVmDelegate: Lazy<OneKeyPrintVM>,
    callback: (Boolean) -> Unit,
) {
    printVmDelegate.value.cancelJobFlow(sliceTaskId).collect(CancelJobCollector(callback))
}
