/*
 * Holds a checkout result: a checkout URL, session and cart identifiers, a success flag and one
 * status entry per item.
 */
package com.garrivik.lib_service.http.resp

data class FilamentCheckoutResp(
    val checkout_url: String,
    val external_app_session_id: String,
    val items: List<CheckoutItem>,
    val checkout_success: Boolean,
    val shopify_cart_id: String
) {
    /**
     * Per-SKU entry carrying price as text, with offline, quantity-exceeded and insufficient-stock
     * flags.
     */
    data class CheckoutItem(
        val sku_id: Long,
        val product_name: String,
        val quantity: Int,
        val price: String,
        val available_stock: Int,
        val item_offline: Boolean,
        val max_quantity: Int,
        val qty_exceeded: Boolean,
        val stock_insufficient: Boolean
    )
}
