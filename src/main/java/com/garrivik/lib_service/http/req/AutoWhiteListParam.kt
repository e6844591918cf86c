/*
 * Holds three required strings: sn, modelName and deviceId.
 */
package com.garrivik.lib_service.http.req

data class AutoWhiteListParam(
    val sn: String,
    val modelName: String,
    val deviceId: String,
)
