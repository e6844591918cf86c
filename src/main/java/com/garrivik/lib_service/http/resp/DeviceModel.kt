/*
 * Holds an id and a name with a mutable select flag, which also counts toward data-class equality.
 */
package com.garrivik.lib_service.http.resp

 data class DeviceModel(val id: Int, val name: String, var select: Boolean)
