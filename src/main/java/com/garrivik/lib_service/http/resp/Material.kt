/*
 * Response media entry; missing fields default to null, sort_order to zero.
 */
package com.garrivik.lib_service.http.resp

data class Material(
    val images: List<ImageX>? = null,
    val platform: String? = null,
    val sort_order: Int = 0,
    val type: String? = null,
    val video_sources: List<VideoSource>? = null
)
