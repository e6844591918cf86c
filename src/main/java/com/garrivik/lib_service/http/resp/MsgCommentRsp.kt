/*
 * Wraps an end flag, a nullable nextId and a nullable list of comment items.
 */
package com.garrivik.lib_service.http.resp

data class MsgCommentRsp(
    val end: Boolean,
    val nextId: String?,
    val items: List<MsgCommentItem>?
)
