/*
 * Immutable bundle of keys, an operation type and a content type, all required with no defaults.
 */
package com.garrivik.lib_service.http.req

data class ModelUploadConfigParam(
    val keys: List<String>,
    val opType: String,
    val contentType: String,
)
