/*
 * Paging request for a print list: page size, next id and search text.
 */
package com.garrivik.lib_service.http.req

data class PrintListParam(
    val pageSize: Int,
    val nextId: String,
    val search:String
)
