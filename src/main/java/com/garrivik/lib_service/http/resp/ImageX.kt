/*
 * Nullable image url and alt text, both defaulting to null.
 */
package com.garrivik.lib_service.http.resp

data class ImageX(
    val alt_text: String? = null,
    val url: String? = null
)
