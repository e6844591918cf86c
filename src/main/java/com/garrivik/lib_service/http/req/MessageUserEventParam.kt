/*
 * Immutable body naming a message by id, its message type and an event type.
 */
package com.garrivik.lib_service.http.req

data class MessageUserEventParam(
    val id: Int,
    val messageType: String,
    val eventType: String
)
