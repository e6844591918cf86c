/*
 * Immutable pair of a status string and its total.
 */
package com.garrivik.lib_service.http.resp

data class StatusItemModel(
    val status: String,
    val total: Int
)
