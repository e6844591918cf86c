/*
 * One upload target entry, with a URL, key, source and bucket, all non-null strings.
 */
package com.garrivik.lib_service.http.resp

data class ModelUploadConfig(
    val url: String,
    val key: String,
    val source: String,
    val bucket: String,
)
