/*
 * Pairs a discount code with a flag marking whether it is applicable.
 */
package com.garrivik.lib_service.http.resp

data class DiscountCodes(
    var code: String,
    var applicable: Boolean
)
