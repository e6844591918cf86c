/*
 * Streams ORC job statuses for one slice task from OneKeyPrintVM to a callback.
 */
package com.garrivik.business_home

import com.garrivik.business_home.viewmodel.OneKeyPrintVM
import com.garrivik.lib_service.http.resp.OrcJobStatus

suspend fun collectOrcJobStatus(
    sliceTaskId: String,
    printVm: Lazy<OneKeyPrintVM>,
    callback: (OrcJobStatus) -> Unit
) {
    // Reading value creates the lazy VM on first use, and null statuses are skipped.
    printVm.value.getOrcJobStatus(sliceTaskId).collect { status ->
        status?.let(callback)
    }
}
