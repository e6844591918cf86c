/*
 * Adds or removes modelId's print entry through RecommendVM, choosing the flow by isAdd, and
 * suspends until that flow completes while forwarding each emitted Boolean to callback.
 */
package com.garrivik.business_home

import com.garrivik.business_home.viewmodel.RecommendVM
import com.garrivik.lib_service.http.req.AddPrintParam

internal suspend fun addPrintList(
    isAdd: Boolean,
    modelId: String,
    recommendVmDelegate: Lazy<RecommendVM>,
    callback: (Boolean) -> Unit,
) {
    if (isAdd) {
        recommendVmDelegate.value.addPrint(AddPrintParam(modelId)).collect { callback(it) }
    } else {
        recommendVmDelegate.value.deletePrint(modelId).collect { callback(it) }
    }
}
