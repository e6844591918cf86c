/*
 * Wraps one required unionid string, with no default, as a search request parameter.
 */
package com.garrivik.lib_service.http.req

data class SearchWxInfoParam(
    val unionid:String
)
