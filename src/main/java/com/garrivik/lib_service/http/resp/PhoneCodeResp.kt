/*
 * Response for a phone code request: numeric status code, message and trace id, with optional
 * error details that default to null.
 */
package com.garrivik.lib_service.http.resp

data class PhoneCodeResp(
    val code: Int,
    val msg: String,
    val traceId: String,
    val errors: Any? = null,
    val error_description: String? = null,
    val message: String? = null
)
