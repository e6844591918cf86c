package com.garrivik.lib_service.http.req

/**
 *  入参：
 *   verify_type：验证类型
 *   captcha：验证码
 */
data class VerifyEmailParam(
    val verify_type: Int,
    val captcha: String
)
