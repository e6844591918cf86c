/*
 * Amount as a string plus a currency code; both are nullable and default to null when absent.
 */
package com.garrivik.lib_service.http.resp

data class PresentmentMoney(
    val amount: String? = null,
    val currency_code: String? = null
)
