/*
 * Shows loading, then collects the view model's createJob flow for param into a
 * CreateJobCollector, which handles each response.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.req.JobCreateParam

import kotlinx.coroutines.CoroutineScope

internal class CreateJobBlock(
    private val activity: OneKeyPrintActivity,
    private val param: JobCreateParam,
) {
    suspend fun run(scope: CoroutineScope) {
        activity.showLoading()
        // The time is taken before the request, so the collector's spend value covers the whole
        // request.
        val start = System.currentTimeMillis()
        activity.oneKeyPrintVm.createJob(param).collect(
            CreateJobCollector(activity, scope, start),
        )
    }
}
