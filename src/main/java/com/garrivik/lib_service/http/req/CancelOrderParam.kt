/*
 * Pairs an Int website_id with a Long shopify_order_id; both can be reassigned.
 */
package com.garrivik.lib_service.http.req

data class CancelOrderParam(
    var website_id: Int,
    var shopify_order_id:Long
)
