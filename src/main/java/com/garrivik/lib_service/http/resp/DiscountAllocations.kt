/*
 * Pairs a discount amount, kept as a string rather than a number, with its title.
 */
package com.garrivik.lib_service.http.resp

data class DiscountAllocations(
    var discount_amount: String,
    var discount_title: String
)
