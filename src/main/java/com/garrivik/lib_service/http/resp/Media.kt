/*
 * Response media item; absent width and height become zero, other fields null.
 */
package com.garrivik.lib_service.http.resp

data class Media(
    val alt_text: String? = null,
    val height: Int = 0,
    val media_content_type: String? = null,
    val preview_image_url: String? = null,
    val url: String? = null,
    val sources: List<VideoSource>? = null,
    val width: Int = 0
)
