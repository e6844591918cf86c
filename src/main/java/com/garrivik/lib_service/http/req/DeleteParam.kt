/*
 * Request body naming the record to delete by its id.
 */
package com.garrivik.lib_service.http.req

data class DeleteParam(
    val id: String
)
