/*
 * Holds the token_type, token and client_id strings, named in snake_case, as one immutable value.
 */
package com.garrivik.lib_service.http.req

data class FacebookLoginParam(
    val token_type: String,
    val token: String,
    val client_id: String
)
