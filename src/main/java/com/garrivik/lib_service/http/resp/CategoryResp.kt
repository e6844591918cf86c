/*
 * Holds a list of categories along with the site's currency, name and numeric ID.
 */
package com.garrivik.lib_service.http.resp

data class CategoryResp(
    val categories: List<Category>,
    val currency: String,
    val site_name: String,
    val website_id: Int
)
