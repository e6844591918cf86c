/*
 * Bundles a required country code and email, both non-null strings, into one request parameter.
 */
package com.garrivik.lib_service.http.req

data class ShopifyParam(
    val countryCode:String,
    val email:String
)
