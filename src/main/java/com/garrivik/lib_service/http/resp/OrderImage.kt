/*
 * Holds one image URL, which defaults to null when none is given.
 */
package com.garrivik.lib_service.http.resp

data class OrderImage(
    val url: String? = null,
)
