/*
 * Immutable body pairing a model id with a Boolean like flag.
 */
package com.garrivik.lib_service.http.req

data class ModelLikeParam(
    val like: Boolean,
    val modelId: String,
)
