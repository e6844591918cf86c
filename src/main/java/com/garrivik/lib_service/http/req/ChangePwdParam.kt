/*
 * Holds the username, captcha and password strings, all required, in that constructor order.
 */
package com.garrivik.lib_service.http.req

data class ChangePwdParam(
    val username: String,
    val captcha: String,
    val password: String
)
