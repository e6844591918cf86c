/*
 * Plain class, not a data class; only grant_type can be reassigned after construction.
 */
package com.garrivik.lib_service.http.req

class RequestParam {
    var grant_type: String = ""
    val client_id: String = ""
    val refresh_token: String = ""
}
