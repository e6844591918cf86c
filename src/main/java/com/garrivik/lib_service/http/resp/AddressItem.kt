/*
 * Postal address record, Serializable so it can pass through Java serialization.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

/**
 * Only default_flag and shopify_address_id lack defaults, so both must be given; every other field
 * may stay null.
 */
data class AddressItem(
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val country: String? = null,
    val country_code: String? = null,
    val default_flag: Boolean,
    val phone: String? = null,
    val province: String? = null,
    val province_code: String? = null,
    val shopify_address_id: Long,
    val zip: String? = null,
    val first_name: String? = null,
    val last_name: String? = null,
) : Serializable
