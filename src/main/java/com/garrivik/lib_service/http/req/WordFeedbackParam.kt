/*
 * Feedback request naming a model id, a word and a type string.
 */
package com.garrivik.lib_service.http.req

data class WordFeedbackParam(
    val modelId: String,
    val word: String,
    val type: String
)
