package com.garrivik.lib_service.http.resp

/**
 * id is the new device record's id, sent on to the whitelist call.
 */
data class BindDeviceResp(
    val id: String? = null
)
