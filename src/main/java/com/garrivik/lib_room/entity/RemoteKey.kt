/*
 * Value holder for an id, an optional next page number and a last-updated timestamp.
 */
package com.garrivik.lib_room.entity

data class RemoteKey(
    val id: String,
    val next_page: Int?,
    val last_updated: Long
)
