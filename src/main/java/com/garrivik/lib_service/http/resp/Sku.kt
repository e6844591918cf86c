/*
 * One SKU: id defaulting to 0, plus nullable code, title and price text.
 */
package com.garrivik.lib_service.http.resp

data class Sku(
    val sku_id: Int = 0,
    val sku: String? = null,
    val title: String? = null,
    val price: String? = null
)
