/*
 * Pairs a modelId with a printConfigId as one immutable value with structural equality.
 */
package com.garrivik.lib_service.http.req

data class DownloadReportParam(
    val modelId: String,
    val printConfigId: String,
)
