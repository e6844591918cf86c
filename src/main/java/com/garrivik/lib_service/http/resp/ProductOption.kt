/*
 * Models one product option name with its list of selectable values, as held in
 * ProductDetailResp.options.
 */
package com.garrivik.lib_service.http.resp

data class ProductOption(
    val name: String,
    val values: List<String>
)
