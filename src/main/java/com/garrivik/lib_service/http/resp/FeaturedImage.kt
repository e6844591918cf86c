/*
 * Image URL with width and height, which default to zero and null.
 */
package com.garrivik.lib_service.http.resp

data class FeaturedImage(
    val height: Int= 0,
    val url: String? = null,
    val width: Int = 0
)
