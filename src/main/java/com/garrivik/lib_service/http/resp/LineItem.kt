/*
 * Order line item where every field has a default, so it can be built with no arguments; prices
 * and image are optional nested objects, quantity and id start at 0.
 */
package com.garrivik.lib_service.http.resp

data class LineItem(
    val original_total_set: DiscountedTotalSet? = null,
    val original_unit_price_set: DiscountedUnitPriceSet? = null,
    val image: OrderImage? = null,
    val name: String? = null,
    val quantity: Int = 0,
    val shopify_line_item_id: Long=0,
    val sku: String?=null,
)
