/*
 * Holds a title and an integer status code, plus a mutable selection flag that starts false.
 */
package com.garrivik.lib_service.http.resp

data class DeviceStatus(
    var select: Boolean = false,
    val title: String,
    val status: Int
)
