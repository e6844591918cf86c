/*
 * Holds a request id, page number and size, and model fields as one immutable value.
 */
package com.garrivik.lib_service.http.req

data class ModelRelatedParam(
    val requestId: String,
    val pageNumber: Int,
    val pageSize: Int,
    val modelId: String,
    val did: String,
    val type: String
)
