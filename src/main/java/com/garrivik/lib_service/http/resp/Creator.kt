/*
 * Serializable creator record; nickname and avatar default to null, followed stays mutable.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class Creator (
    val id: String,
    val nickname: String? = null,
    var followed: Boolean,
    val avatar: String? = null
): Serializable
