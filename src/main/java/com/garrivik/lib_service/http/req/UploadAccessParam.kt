/*
 * Immutable request body of four required strings: operation type, bucket, object key and source.
 */
package com.garrivik.lib_service.http.req

data class UploadAccessParam(
    val opType: String,
    val bucket: String,
    val key: String,
    val source: String
)
