/*
 * Price amount and currency code as nullable strings, each defaulting to null.
 */
package com.garrivik.lib_service.http.resp

data class MinVariantPrice(
    val amount: String? = null,
    val currency_code: String? = null
)
