/*
 * Image URL with its aspect ratio, made Serializable so Java object serialization can write it.
 */
package com.garrivik.lib_room.entity

import java.io.Serializable

data class SZMainImage(
    val aspectRatio: Float,
    val url: String
) : Serializable
