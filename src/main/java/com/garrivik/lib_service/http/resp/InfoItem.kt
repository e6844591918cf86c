/*
 * Pairs an icon value with a status; both are mutable Ints.
 */
package com.garrivik.lib_service.http.resp

data class InfoItem(
    var icon: Int,
    var status: Int
)
