/*
 * Groups the username, password and captcha strings into one immutable data class value.
 */
package com.garrivik.lib_service.http.req

data class EmailRegisterParam(
    val username: String,
    val password: String,
    val captcha: String,
)
