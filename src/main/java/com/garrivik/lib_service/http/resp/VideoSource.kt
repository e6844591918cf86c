/*
 * Describes one video source by format, MIME type and URL, each defaulting to null.
 */
package com.garrivik.lib_service.http.resp

data class VideoSource(
    val format: String?= null,
    val mime_type: String?= null,
    val url: String?= null
)
