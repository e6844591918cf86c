/*
 * Token response fields; currentTime and uuid are var, so they can be set after construction, and
 * uuid defaults to null.
 */
package com.garrivik.lib_service.http.resp

data class RefreshTokenResp(
    val access_token: String,
    val refresh_token: String,
    val token_type: String,
    val expires_in: Long,
    var currentTime : Long,
    var uuid: String? = null,         // 设备唯一标识
    val error_description: String
)
