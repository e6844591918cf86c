/*
 * Point-history response: acquire and spend totals, the result entries, a total count and a next
 * flag.
 */
package com.garrivik.lib_service.http.resp

data class SZPointHistoryModel(
    val total_acquire: Int,
    val total_spend: Int,
    val result: List<SZPointHistoryResultModel>,
    val total: Int,
    val next: Boolean
)
