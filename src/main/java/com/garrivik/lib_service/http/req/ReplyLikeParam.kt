/*
 * Immutable pair of an operationType string and the replyId it applies to.
 */
package com.garrivik.lib_service.http.req

data class ReplyLikeParam(
    val operationType: String,
    val replyId: String
)
