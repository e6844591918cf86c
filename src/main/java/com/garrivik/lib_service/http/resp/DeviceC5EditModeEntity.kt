/*
 * Holds a title and a selection flag that defaults to false.
 */
package com.garrivik.lib_service.http.resp

data class DeviceC5EditModeEntity(val title: String, var isSelect: Boolean = false)
