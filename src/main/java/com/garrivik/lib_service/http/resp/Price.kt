/*
 * Amount kept as a string plus its currency code; unlike PresentmentMoney, both are required and
 * non-null.
 */
package com.garrivik.lib_service.http.resp

data class Price(
    val amount: String,
    val currency_code: String
)
