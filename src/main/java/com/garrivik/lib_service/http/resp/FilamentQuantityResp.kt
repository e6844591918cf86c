/*
 * Stock status for one SKU: enough and insufficient flags, maximum quantity, total count and
 * available stock.
 */
package com.garrivik.lib_service.http.resp

data class FilamentQuantityResp(
    val sku_id: Long,
    val stock_enough: Boolean,
    val max_quantity: Int,
    val total_count: Int,
    val stock_insufficient: Boolean,
    val available_stock: Int
)
