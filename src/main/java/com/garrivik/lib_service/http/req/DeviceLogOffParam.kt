/*
 * Holds one userID string as an immutable data class value with generated equals and toString.
 */
package com.garrivik.lib_service.http.req

data class DeviceLogOffParam(
    val userID: String
)
