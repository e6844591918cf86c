/*
 * Value holder that pairs a key with a string-to-string map and creation and update timestamps.
 */
package com.garrivik.lib_room.entity

data class SZI18nEntity(
    val id: String,
    val key: String,
    val value: Map<String, String>,
    val createdAt: Long,
    val updatedAt: Long
)
