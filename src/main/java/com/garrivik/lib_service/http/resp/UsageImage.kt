/*
 * Pairs an optional name with an optional image URL.
 */
package com.garrivik.lib_service.http.resp

data class UsageImage(
    val name: String?,
    val imageUrl: String?,
)
