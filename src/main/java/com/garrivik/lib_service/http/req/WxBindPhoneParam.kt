/*
 * Phone-binding request combining a mobile number and captcha with the WeChat openid and access
 * token.
 */
package com.garrivik.lib_service.http.req

data class WxBindPhoneParam(
    val mobile: String,
    val captcha: String,
    val wechatOpenid: String,
    val wechatAccessToken: String
)
