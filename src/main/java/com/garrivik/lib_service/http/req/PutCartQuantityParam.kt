/*
 * Sets a new quantity for one cart entry, identified by cart id and SKU id.
 */
package com.garrivik.lib_service.http.req

data class PutCartQuantityParam(
    val cart_id: Long,
    val quantity: Int,
    val sku_id: Long
)
