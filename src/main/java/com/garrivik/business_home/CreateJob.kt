/*
 * Suspends until OneKeyPrintVM's createJob flow completes; CreateJobCollector forwards only
 * non-null JobCreateRsp values, so callback never receives a null emission.
 */
package com.garrivik.business_home

import com.garrivik.business_home.viewmodel.OneKeyPrintVM
import com.garrivik.lib_service.http.req.JobCreateParam
import com.garrivik.lib_service.http.resp.JobCreateRsp

internal suspend fun createJob(
    jobCreateParam: JobCreateParam,
    printVmDelegate: Lazy<OneKeyPrintVM>,
    callback: (JobCreateRsp) -> Unit,
) {
    printVmDelegate.value.createJob(jobCreateParam).collect(CreateJobCollector(callback))
}
