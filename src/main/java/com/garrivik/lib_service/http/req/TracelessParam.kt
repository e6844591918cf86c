/*
 * Immutable request body holding one action string that this type does not check.
 */
package com.garrivik.lib_service.http.req

data class TracelessParam(
    val action: String
)
