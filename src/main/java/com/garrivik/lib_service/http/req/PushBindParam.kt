/*
 * Binds one push registration id to its push type.
 */
package com.garrivik.lib_service.http.req

data class PushBindParam(
    val registerId: String,
    val pushType: String
)
