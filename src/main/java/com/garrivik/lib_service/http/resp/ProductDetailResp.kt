package com.garrivik.lib_service.http.resp

/**
 * 商品详情
 */
data class ProductDetailResp(
    /**
     * 是否可售
     */
    val available_for_sale: Boolean = false,
    val compare_at_price_range: CompareAtPriceRange?=null,
    /**
     * 描述
     */
    val description: String?=null,
    val description_html: String?=null,
    /**
     * 商品图片
     */
    val featured_image: FeaturedImage?=null,
    val handle: String ?= null,
    /**
     * id
     */
    val id: String ?= null,
    val images: List<Image> ?= null,
    /**
     * 材料
     */
    val materials: List<Material> ?= null,
    val media: List<Media> ?= null,
    val metafields: List<Any>? = null,
    val online_store_url: String ?= null,
    /**
     * 选项
     */
    val options: List<ProductOption>? = null,
    val points_info: PointsInfo ?= null,
    /**
     * 价格区间
     */
    val price_range: PriceRange ?= null,
    val product_type: String ?= null,
    /**
     * seo
     */
    val seo: Seo ?= null,
    /**
     * 标签
     */
    val tags: List<String> ?= null,
    /**
     * 标题
     */
    val title: String ?= null,
    /**
     * 变体
     */
    val variants: List<Variant> ?= null,
    val currency: String ?= null
)
