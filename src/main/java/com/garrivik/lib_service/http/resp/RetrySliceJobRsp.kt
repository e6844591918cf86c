/*
 * Carries a slice task's id and status together with its maximum and current queue sizes.
 */
package com.garrivik.lib_service.http.resp

data class RetrySliceJobRsp(
    val sliceTaskId: String,
    val status: String,
    val maxQueueSize: Int,
    val currentQueueSize: Int,
)
