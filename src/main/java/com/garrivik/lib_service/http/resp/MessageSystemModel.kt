/*
 * Immutable record of a system message; of all its fields, only duration can be reassigned after
 * construction.
 */
package com.garrivik.lib_service.http.resp

data class MessageSystemModel(
    val id: Int,
    val messageId: Int,
    val notifyChannel: String,
    val title: String,
    val content: String?,
    val linkType: Int,
    val linkUrl: String?,
    var duration: Long,
    val showCount: Int
)
