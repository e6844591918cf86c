/*
 * Pairs a cart id with its note text; either may be null.
 */
package com.garrivik.lib_service.http.resp

data class CartNoteResp(
    val cart_id: String? = null,
    val note: String? = null
)
