/*
 * Request body that renames the device with deviceId to name.
 */
package com.garrivik.lib_service.http.req

data class ChangeDevNameParam(
    val deviceId: String,
    val name: String
)
