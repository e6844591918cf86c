/*
 * Immutable request body pairing an id with a location name; neither may be null.
 */
package com.garrivik.lib_service.http.req

data class UpdateDevInfoParam(
    val id: String,
    val locationName: String
)
