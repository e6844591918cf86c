/*
 * Wraps a single required modelId string in a data class compared by value.
 */
package com.garrivik.lib_service.http.req

data class BrowsingReportParam(
    val modelId: String,
)
