/*
 * Wraps an optional presentment money value that is null when absent.
 */
package com.garrivik.lib_service.http.resp

data class DiscountedTotalSet(
    val presentment_money: PresentmentMoney? = null
)
