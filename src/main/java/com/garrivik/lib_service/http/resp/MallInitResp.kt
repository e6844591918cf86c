/*
 * Read-only mall startup data: cart id and count, country, currency, default website id and name,
 * and user id, all required.
 */
package com.garrivik.lib_service.http.resp

data class MallInitResp(
    val cart_id: String,
    val cart_quantity: Int,
    val country_code: String,
    val currency: String,
    val default_website_id: Int,
    val default_website_name: String,
    val user_id: String
)
