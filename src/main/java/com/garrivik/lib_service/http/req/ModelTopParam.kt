/*
 * Wraps a list of model IDs; the property is read-only, but the list it holds can still change.
 */
package com.garrivik.lib_service.http.req

data class ModelTopParam(
    val modelIds: MutableList<String>
)
