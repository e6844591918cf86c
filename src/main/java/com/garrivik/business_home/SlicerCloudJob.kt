/*
 * Submits a cloud slicing job through the view model and passes each non-null response to the
 * callback.
 */
package com.garrivik.business_home

import com.garrivik.business_home.viewmodel.OneKeyPrintVM
import com.garrivik.lib_service.http.req.SlicerCloudJobParam
import com.garrivik.lib_service.http.resp.CloudJobRsp
import kotlin.Lazy

suspend fun slicerCloudJob(
    param: SlicerCloudJobParam,
    printVmDelegate: Lazy<OneKeyPrintVM>,
    callback: (CloudJobRsp)->Unit) {
    // Reading value builds the view model if it does not exist yet.
    printVmDelegate.value
        .slicerCloudJob(param)
        .collect(SlicerCloudJobCollector(callback))
}
