/*
 * Immutable value with product type, sort key, page number and size, and website id.
 */
package com.garrivik.lib_service.http.req

data class ScoreMallListParam(
    val product_type: Int,
    val sort: String,
    val page_number: Int,
    val page_size: Int,
    val website_id: Int
)
