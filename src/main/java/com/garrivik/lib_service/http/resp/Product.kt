package com.garrivik.lib_service.http.resp

/**
 * 商品
 */
data class Product(
    val compare_at_min_price: String,
    /**
     * 商品主图
     */
    val featured_image_url: String,
    val handle: String,
    /**
     * 商品最低销售价格
     */
    val min_price: String,
    /**
     * 商品类型
     */
    val product_type: String,
    /**
     * shopify的ID
     */
    val shopify_product_id: String,
    val skus: List<Sku>,
    val title: String
)
