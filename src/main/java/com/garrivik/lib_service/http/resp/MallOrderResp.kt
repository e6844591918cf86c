/*
 * Carries one page of order items, a next-page flag and a total count.
 */
package com.garrivik.lib_service.http.resp

data class MallOrderResp(
    val items: List<OrderItem>? = null,
    val next: Boolean = false,
    val total: Int = 0,
    val currency: String
)
