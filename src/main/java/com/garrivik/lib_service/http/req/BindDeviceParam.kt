/*
 * Carries three required strings, plus a version that stays null unless given.
 */
package com.garrivik.lib_service.http.req

data class BindDeviceParam(
    val sn: String,
    val name: String,
    val modelName: String,
    val version: String? = null,
)
