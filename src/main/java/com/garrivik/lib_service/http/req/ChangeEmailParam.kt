/*
 * Pairs an email string with a captcha string; both are required.
 */
package com.garrivik.lib_service.http.req

data class ChangeEmailParam(
    val email: String,
    val captcha: String,
)
