/*
 * Wraps one page of comments with a nextId value, an end flag and device models.
 */
package com.garrivik.lib_service.http.resp

/**
 * items and deviceModels may be null, so callers must check them before use.
 */
data class CommentRsp(
    val nextId: String?,
    var items: List<CommentItem>?,
    val end: Boolean = false,
    var deviceModels: List<DeviceModel>?
)
