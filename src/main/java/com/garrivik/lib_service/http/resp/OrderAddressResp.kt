/*
 * Holds one page of address items, a next-page flag and a total count.
 */
package com.garrivik.lib_service.http.resp

data class OrderAddressResp(
    val items: List<AddressItem>,
    val next: Boolean,
    val total: Int
)
