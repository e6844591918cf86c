/*
 * Pairs a title with a mutable selection flag that starts false.
 */
package com.garrivik.lib_service.http.resp

data class DeviceType(
    var select: Boolean = false,
    val title: String
)
