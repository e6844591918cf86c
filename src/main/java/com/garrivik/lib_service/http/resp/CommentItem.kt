/*
 * Models one comment, with its author, an optional reply target, images, a print item and a reply.
 * Its var fields hold like state and reply-loading state that can change after construction.
 */
package com.garrivik.lib_service.http.resp

/**
 * Defaults: status is LOAD_COMPLETED, nextId is empty and end is false. Changing a var changes
 * equals and hashCode, since a data class compares all constructor properties.
 */
data class CommentItem(
    val id: String,
    val content: String,
    val originContent: String,
    var isShowOriginalContent: Boolean,
    val createdAt: Long,
    val rating: Float,
    val rate: Float,
    val modifyAt: Long,
    val userInfo: CommentUserModel,
    val replyUser: CommentUserModel? = null,
    val imgs: List<String>?,
    val printItem: CommentPrintItemModel?,
    val reply: ReplyRsp?,
    val deviceModel: String,
    var likeCounts: String,
    var like: Boolean,
    var status: ReplyLoadStatus = ReplyLoadStatus.LOAD_COMPLETED,
    var nextId: String? = "",
    var end: Boolean = false
)
