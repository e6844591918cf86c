/*
 * Holds a collection's creator, with a mutable follow flag so that follow state can change in
 * place.
 */
package com.garrivik.lib_room.entity

import java.io.Serializable

data class Creator(
    val id: String,
    val nickname: String? = null,
    var follow: Boolean,
    val avatar: String? = null,
) : Serializable
