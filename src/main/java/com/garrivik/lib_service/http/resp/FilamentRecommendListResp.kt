package com.garrivik.lib_service.http.resp

/**
 * 耗材推荐列表响应DTO
 */
data class FilamentRecommendListResp(
    var website_id: Long? = 0,
    var website_name: String? = "",
    var currency: String? = "",

    var items: MutableList<ProductRecommendItem>? = arrayListOf(),
    var empty_result: String? = "",
    // 折扣信息
    var discount_info: String? = "",
) {
    /**
     * 商品推荐 Item DTO
     */
    data class ProductRecommendItem(
        // SKU ID
        val sku_id: Long,
        // 原商品SKU ID
        val default_sku_id: Long,
        // 商品类型
        val product_type: String,
        // 耗材材质
        val material_type: String,
        // 耗材材质显示名称
        val material_display_name: String,
        // 是否有彩卡
        val has_card: Boolean,
        // 全部颜色选项
        val color_options: MutableList<ColorOption>,
        // 跳转 URL
        val jump_url: String,
        // 实验 ID
        val exp_ids: String,

        //是否选中
        var selected: Boolean = false,
        var curCount: Int = 1,
        val handle: String?,
    ) {
        /**
         * 颜色选项 DTO
         */
        data class ColorOption(
            // 颜色名称
            val color_name: String,
            // 颜色色值
            val color_hex: String,
            // 该颜色的 SKU ID
            val sku_id: Long,
            // 规格标签
            val spec_label: String,
            // 售价
            val price: String,
            // 库存数量
            val stock_quantity: Int,
            // 封面图
            val cover_image: String,
            // 是否有库存
            val in_stock: Boolean,

            var selected: Boolean = false,
            var currency : String = ""
        )
    }
}
