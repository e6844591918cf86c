/*
 * Holds an optional PresentmentMoney value that is null when not given.
 */
package com.garrivik.lib_service.http.resp

data class SubtotalPriceSet(
    val presentment_money: PresentmentMoney? = null
)
