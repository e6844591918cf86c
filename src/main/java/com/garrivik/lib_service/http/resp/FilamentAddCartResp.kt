package com.garrivik.lib_service.http.resp

import java.io.Serializable

// 添加购物车响应
data class FilamentAddCartResp(
    val items: List<AddCartItem>,
    val cart_checkout_url: String,
    val shopify_cart_id: String,
    val total_count: Int
) : Serializable {
    // 添加到购物车的商品响应
    data class AddCartItem(
        val cart_item_id: Long,  // 购物车条目 id
        val sku_id: Long,  // sku id
        val quantity: Int,  // 数量
        val accumulated: Boolean,  // 是否已累加
        val item_offline: Boolean,  // 商品是否已下架
        val original_quantity: Int,  // 原始数量
        val shopify_line_id: String,  // Shopify 线项 id
        val available_stock: Int,  // 可用库存
        val stock_adjusted: Boolean,  // 是否已调整
        val stock_insufficient: Boolean,  // 库存是否不足
        val qty_exceeded: Boolean  // 数量是否超限
    ) : Serializable
}
