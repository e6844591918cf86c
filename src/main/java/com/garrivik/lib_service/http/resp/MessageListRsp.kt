/*
 * One page of message items, with a list that can be changed in place.
 */
package com.garrivik.lib_service.http.resp

data class MessageListRsp(
    val end: Boolean,
    val nextId: String,
    val items: MutableList<MessageItem>
)
