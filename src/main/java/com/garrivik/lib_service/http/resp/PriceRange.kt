/*
 * Pairs the maximum and minimum variant prices of a range; both are required and non-null.
 */
package com.garrivik.lib_service.http.resp

data class PriceRange(
    val max_variant_price: MaxVariantPrice,
    val min_variant_price: MinVariantPrice
)
