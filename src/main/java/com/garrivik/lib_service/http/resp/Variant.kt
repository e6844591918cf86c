/*
 * Holds one variant parsed from an HTTP response; every field has a default, so missing keys give
 * null, 0 or an empty option list.
 */
package com.garrivik.lib_service.http.resp

data class Variant(
    val compare_at_price: CompareAtPrice?= null,
    val id: String?= null,
    val image: ImageXX?= null,
    val inventory_quantity: Int = 0,
    val price: Price?= null,
    val selected_options: List<SelectedOption> = emptyList(),
    val sku: String?= null,
    val sku_id: Int = 0,
    val title: String?= null,
    val weight: Weight?= null ,
    val status:Int = 0
)
