/*
 * Immutable request body for one mall address; every field is required, including the Long address
 * id and the Int website id.
 */
package com.garrivik.lib_service.http.req

data class MallAddressParam(
    val address1: String, val address2: String, val city: String, val country: String,
    val country_code: String, val default_flag: Boolean, val first_name: String,
    val last_name: String, val phone: String, val province: String, val province_code: String,
    val shopify_address_id: Long, val website_id: Int, val zip: String
)
