package com.garrivik.lib_service.http.resp

/**
 * WeChat's oauth2/access_token reply, decoded without the BaseModel envelope.
 */
data class WxAuthResp(
    var access_token: String? = null,
    var expires_in: Int = 0,
    var refresh_token: String? = null,
    var openid: String? = null,
    var scope: String? = null,
    var unionid: String? = null,
    var errcode: Int = 0,
    var errmsg: String? = null
)
