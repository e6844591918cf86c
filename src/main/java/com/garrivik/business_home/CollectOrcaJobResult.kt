/*
 * Streams slice results for one task from OneKeyPrintVM to a callback.
 */
package com.garrivik.business_home

import com.garrivik.business_home.viewmodel.OneKeyPrintVM
import com.garrivik.lib_service.http.resp.SliceResult

suspend fun collectOrcaJobResult(
    sliceTaskId: String,
    printVm: Lazy<OneKeyPrintVM>,
    callback: (SliceResult) -> Unit
) {
    // Reading value creates the lazy VM on first use, and null results are never passed on.
    printVm.value.getOrcaJobResult(sliceTaskId).collect { result ->
        result?.let(callback)
    }
}
