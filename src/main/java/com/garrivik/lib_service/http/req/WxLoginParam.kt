/*
 * Login request carrying only a WeChat openid and access token.
 */
package com.garrivik.lib_service.http.req

data class WxLoginParam (
    val wechatOpenid: String,
    val wechatAccessToken: String,
)
