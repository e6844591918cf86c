/*
 * Wraps a single userID string in a data class, which gives it value-based equality and copy.
 */
package com.garrivik.lib_service.http.req

data class DeviceDeleteParam(
    val userID: String
)
