/*
 * Image size and optional url; width and height default to zero.
 */
package com.garrivik.lib_service.http.resp

data class Image(
    val height: Int = 0,
    val url: String? = null,
    val width: Int = 0
)
