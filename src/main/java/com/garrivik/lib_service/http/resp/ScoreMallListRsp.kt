/*
 * One list result: the Item entries it carries, with total as a separate count.
 */
package com.garrivik.lib_service.http.resp

data class ScoreMallListRsp(
    val items: List<Item>,
    val total: Int
) {
    /**
     * Item has no defaults, so every field including points_price and website_id must be supplied.
     */
    data class Item(
        val cover_image: String,
        val id: Int,
        val jump_url: String,
        val points_price: Int,
        val product_title: String,
        val product_type: Int,
        val website_id: Int,
    )
}
