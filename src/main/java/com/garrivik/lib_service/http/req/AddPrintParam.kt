/*
 * Request body carrying a single model id string.
 */
package com.garrivik.lib_service.http.req

data class AddPrintParam(
    val modelId: String
)
