/*
 * Immutable product detail record whose six fields are all required, none having a default.
 */
package com.garrivik.lib_service.http.resp

data class ScoreMallDetailRsp(
    val cover_image: String,
    val detail_content: String,
    val id: Int,
    val jump_url: String,
    val product_title: String,
    val product_type: Int
)
