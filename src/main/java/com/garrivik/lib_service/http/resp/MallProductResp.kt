/*
 * Holds one page of products for a category and website, with paging counts.
 */
package com.garrivik.lib_service.http.resp

data class MallProductResp(
    val category_key: String,
    val currency: String,
    val page: Int,
    val page_size: Int,
    val products: List<Product>,
    val total: Int,
    val website_id: Int,
)
