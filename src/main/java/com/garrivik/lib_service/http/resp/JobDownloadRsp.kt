/*
 * Holds one job's download state for a device; all five fields are required and read-only.
 */
package com.garrivik.lib_service.http.resp

data class JobDownloadRsp(
    val jobId: String,
    val deviceId: String,
    val status: String,
    val percentage: Int,
    val errorCode: String
)
