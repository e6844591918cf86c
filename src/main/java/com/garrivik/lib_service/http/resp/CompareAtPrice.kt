/*
 * Holds a price as an amount string paired with its currency code.
 */
package com.garrivik.lib_service.http.resp

data class CompareAtPrice(
    val amount: String,
    val currency_code: String
)
