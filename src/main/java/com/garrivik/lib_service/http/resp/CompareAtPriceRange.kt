/*
 * Wraps one MinVariantPrice, kept under the field min_variant_price.
 */
package com.garrivik.lib_service.http.resp

data class CompareAtPriceRange(
    val min_variant_price: MinVariantPrice
)
