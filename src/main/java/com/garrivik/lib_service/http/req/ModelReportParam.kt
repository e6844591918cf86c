/*
 * Groups an option number, a model id and an extra message into one immutable value.
 */
package com.garrivik.lib_service.http.req

data class ModelReportParam(
    val chooseOption: Int, val modelId: String, val extraMessage: String
)
