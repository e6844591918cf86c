/*
 * Holds one order; only the two display status fields and cancelled_at lack defaults, so callers
 * must pass them, even as null.
 */
package com.garrivik.lib_service.http.resp

data class OrderItem(
    val created_at: String? = null,
    val line_items: List<LineItem>? = null,
    val shopify_order_id: Long = 0,
    val total_price_set: TotalPriceSet? = null,
    val display_financial_status: String?,
    val display_fulfillment_status: String?,
    val cancelled_at: String?,
    val name: String? = null,
)
