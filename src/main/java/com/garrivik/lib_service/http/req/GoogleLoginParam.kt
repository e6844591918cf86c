/*
 * Pairs a token string with a client_id string as one immutable data class value.
 */
package com.garrivik.lib_service.http.req

data class GoogleLoginParam(
    val token :String,
    val client_id:String
)
