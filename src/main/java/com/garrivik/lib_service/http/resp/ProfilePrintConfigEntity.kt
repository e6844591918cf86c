/*
 * Wraps a mutable ModelEntity list with a required integer total.
 */
package com.garrivik.lib_service.http.resp

data class ProfilePrintConfigEntity(val items: MutableList<ModelEntity>, val total: Int)
