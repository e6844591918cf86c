/*
 * Billing address data; every field is nullable and defaults to null, so an address can be built
 * with only some parts filled.
 */
package com.garrivik.lib_service.http.resp

data class BillingAddress(
    val first_name: String? = null,
    val last_name: String? = null,
    val name: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val province: String? = null,
    val province_code: String? = null,
    val country: String? = null,
    val country_code: String? = null,
    val zip: String? = null,
    val phone: String? = null
)
