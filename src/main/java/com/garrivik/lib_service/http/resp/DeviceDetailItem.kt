package com.garrivik.lib_service.http.resp

/**
 * One card of the device detail list; type is the card kind the adapter draws.
 */
data class DeviceDetailItem(var type: Int)
