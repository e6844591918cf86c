/*
 * Carries a note string with its shopify_cart_id and Int website_id.
 */
package com.garrivik.lib_service.http.req

data class CartNoteSubmitParam(
    val note: String,
    val shopify_cart_id: String,
    val website_id: Int,
)
