/*
 * Immutable value holding a request id, page number and size, type, categoryId and did.
 */
package com.garrivik.lib_service.http.req

data class RecommendModelsParam(
    val requestId: String,
    val pageNumber: Int,
    val pageSize: Int,
    val type: String,
    val categoryId: Int,
    val did: String,
)
