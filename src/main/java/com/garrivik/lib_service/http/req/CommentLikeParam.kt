/*
 * Immutable body that pairs an operation type string with the id of the target comment.
 */
package com.garrivik.lib_service.http.req

data class CommentLikeParam(
    val operationType:String, //操作类型

    val commentId:String, //评论id

)
