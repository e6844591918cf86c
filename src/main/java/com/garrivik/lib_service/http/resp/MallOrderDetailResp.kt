/*
 * Describes one mall order's details: addresses, status strings, line items and separate price
 * sets for subtotal, discounts, shipping, tax, refunds and total.
 */
package com.garrivik.lib_service.http.resp

/**
 * Only currency lacks a default, so it must always be given; enable_cancel defaults to false and
 * shopify_order_id to 0.
 */
data class MallOrderDetailResp(
    val billing_address: BillingAddress? = null,
    val created_at: String? = null,
    val enable_cancel: Boolean = false,
    val financial_status: String? = null,
    val fulfillment_status: String? = null,
    val line_items: List<LineItem>? = null,
    val shipping_address: ShippingAddress? = null,
    val shopify_order_id: Long = 0L,
    val subtotal_price_set: SubtotalPriceSet? = null,
    val total_discounts_set: TotalDiscountsSet? = null,
    val total_price_set: TotalPriceSet? = null,
    val total_refunded_set: TotalRefundedSet? = null,
    val total_shipping_price_set: TotalShippingPriceSet? = null,
    val currency: String,
    //子总计
    val total_line_items_price_set: SubtotalPriceSet? = null,
    val cancelled_at: String? = null,
    val name: String? = null,
    val total_tax_set: TotalTaxSet? = null,
)
