/*
 * Immutable data holder carrying a single integer field, total_count.
 */
package com.garrivik.lib_service.http.resp

data class FilamentRemoveResp(
    val total_count: Int
)
