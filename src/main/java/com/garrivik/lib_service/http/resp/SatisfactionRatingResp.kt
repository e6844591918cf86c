/*
 * Wraps a single required string field named data.
 */
package com.garrivik.lib_service.http.resp

data class SatisfactionRatingResp(
    val data: String
)
