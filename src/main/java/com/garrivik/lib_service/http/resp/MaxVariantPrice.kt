/*
 * Required amount string and currency code, read from an HTTP response.
 */
package com.garrivik.lib_service.http.resp

data class MaxVariantPrice(
    val amount: String,
    val currency_code: String
)
