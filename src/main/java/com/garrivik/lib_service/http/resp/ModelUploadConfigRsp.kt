/*
 * Upload configuration response with a top-level source and bucket, plus a list of
 * ModelUploadConfig entries that each carry their own source and bucket.
 */
package com.garrivik.lib_service.http.resp

data class ModelUploadConfigRsp(
    val source: String,
    val bucket: String,
    val items: List<ModelUploadConfig>

)
