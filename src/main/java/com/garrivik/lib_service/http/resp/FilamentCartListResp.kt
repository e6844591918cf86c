/*
 * Holds one website's cart listing: its currency, an item count, the cart items, subtotal and
 * total prices kept as strings, discount allocations and codes, and a note.
 */
package com.garrivik.lib_service.http.resp

/**
 * Outer fields have no defaults and all are non-null except total_price, so every value must be
 * given when the object is built.
 */
data class FilamentCartListResp(
    val website_id: Long,
    val website_name: String,
    val currency: String,
    val total_count: Int,
    val items: List<CartItem>,
    val shopify_cart_id: String,
    val subtotal_price: String,
    val total_price: String?,
    val discount_allocations: List<DiscountAllocations>,
    val discount_codes: List<DiscountCodes>,
    val note: String

) {


    /**
     * Most item fields are nullable vars that default to zero or an empty string and can be
     * changed after construction; vType is a non-null var defaulting to 1, while the later fields
     * are non-null vals.
     */
    data class CartItem(
        var cart_id: Long? = 0,
        var sku_id: Long? = 0,
        var product_type: String? = "",
        var material_type: String? = "",
        var material_display_name: String? = "",
        var spec_label: String? = "",
        var color_name: String? = "",
        var cover_image: String? = "",
        var price: String? = "",
        var currency: String? = "",
        var quantity: Int? = 0,
        var max_quantity: Int? = 0,
        var jump_url: String? = "",
        var exp_ids: String? = "",
        var status: Int? = 0,
        var vType: Int = 1,
        val available_quantity: Int = 0,
        val discount_tags: List<DiscountTags> = emptyList(),
        val is_gift_card: Boolean = false,           // 是否为礼品卡
        val item_offline: Boolean = false,           // 商品是否下架
        val line_discount_allocations: List<LineDiscountAllocations> = emptyList(), // 每个商品的折扣分配
        val line_total_price: String = "",            // 商品小计
        val stock_insufficient: Boolean = false,     // 库存是否不足
        val available_stock: Int = 0                 // 可用库存
    )

}
