/*
 * Comment on a model: rate defaults to 0.0, images are ModelUploadConfig entries, and id stays
 * null unless given.
 */
package com.garrivik.lib_service.http.req

import com.garrivik.lib_service.http.resp.ModelUploadConfig

data class ModelCommentParam(
    var rate: Double = 0.0,
    val comment: String,
    val imgs: List<ModelUploadConfig>,
    val modelId: String,
    var printConfigId: String,
    var id: String? = null
)
