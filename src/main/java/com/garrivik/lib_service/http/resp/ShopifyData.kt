package com.garrivik.lib_service.http.resp

/**
 * Stored under "kAgreeShopifyKey": whether the user agreed to open the shop with the current
 * email.
 */
data class ShopifyData(
    val currentEmail: Boolean = false
)
