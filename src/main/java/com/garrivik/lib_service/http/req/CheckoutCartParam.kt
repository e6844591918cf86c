/*
 * Collects checkout fields that are nullable and can be reassigned; every field has a default, so
 * a call with no arguments works.
 */
package com.garrivik.lib_service.http.req

data class CheckoutCartParam(
    var website_id: Long? = 0,
    var items: MutableList<Item>? = mutableListOf(),
    var buy_type: Long? = 0,
    var shopify_cart_id: String? = "",
    var address_id: Long? = 0

) {

    /**
     * One line item: price is kept as a String, while quantity and sku_id are numbers.
     */
    data class Item(
        var price: String,
        var quantity: Int,
        var sku_id: Long,
    )
}
