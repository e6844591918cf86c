/*
 * Immutable body that carries only the model id to delete.
 */
package com.garrivik.lib_service.http.req

data class ModelDeleteParam(
    val modelId: String,
)
