/*
 * Reaction for one model id; the type string is passed as given, with no check here.
 */
package com.garrivik.lib_service.http.req

data class RecommendFeedbackParam(
    val modelId: String,
    val type: String// like / dislike
)
