/*
 * Cart body. website_id defaults to 0 and items to an empty mutable list.
 */
package com.garrivik.lib_service.http.req

data class AddToCartParam(
    var website_id: Long?=0,
    var items: MutableList<AddCartItem>?=ArrayList()
){
    data class AddCartItem(
        var quantity: Int,
        var sku_id: Long
    )
}
