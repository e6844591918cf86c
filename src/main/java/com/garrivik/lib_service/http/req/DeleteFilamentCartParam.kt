/*
 * Picks one SKU inside a filament cart, with both given as numeric Long ids.
 */
package com.garrivik.lib_service.http.req

data class DeleteFilamentCartParam (
    var cart_id: Long,
    var sku_id: Long
)
