/*
 * Bundles four required strings: key, source, bucket and format, compared by value.
 */
package com.garrivik.lib_service.http.req

data class AvatarParam (
    val key: String,
    val source: String,
    val bucket: String,
    val format: String

)
