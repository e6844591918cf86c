/*
 * Pairs a cover image URL with its aspect ratio, and is Serializable so that a Collection and its
 * cover list can be serialized together.
 */
package com.garrivik.lib_room.entity

import java.io.Serializable

data class CollectionCoverImage(
    val aspectRatio: Float,
    val url: String
) : Serializable
