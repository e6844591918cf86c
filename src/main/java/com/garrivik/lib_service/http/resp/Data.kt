/*
 * Holds one page of WeeklyItem results with paging counts, defaulting to empty or zero.
 */
package com.garrivik.lib_service.http.resp

/**
 * Every field is a nullable var, so null can still replace these defaults.
 */
data class Data(
    var items: List<WeeklyItem>? =listOf(),
    var pageNumber: Int? = 0,
    var pageSize: Int? = 0,
    var total: Int? = 0
)
