/*
 * Pairs a required email string with a required node string for one request.
 */
package com.garrivik.lib_service.http.req

data class SendEmailCodeParam(
    val email:String,
    val node:String
)
