/*
 * Describes a comment author or reply target, as used by CommentItem.
 */
package com.garrivik.lib_service.http.resp

/**
 * Of these fields only avatar is nullable.
 */
data class CommentUserModel(
    val userId: String,
    val name: String,
    val avatar: String?,
    val creator: Boolean,
    val follow: Boolean
)
