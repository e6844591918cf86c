/*
 * Gathers model, website, product, did and request identifiers together with page and size numbers
 * into one value.
 */
package com.garrivik.lib_service.http.req

data class FilamentRecommendParam(
    val model_id: String,
    val website_id: Int,
    val product_type: String,
    val did: String,
    val request_id: String,
    val page: Int,
    val size: Int,
)
