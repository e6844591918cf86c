/*
 * Body for setting a default address. Both ids are sent as Int values.
 */
package com.garrivik.lib_service.http.req

data class AddressDefaultParam(
    var website_id:Int,
    var shopify_address_id:Int
)
