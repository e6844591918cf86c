/*
 * Body carrying item ids together with separate lists of ids to add and remove.
 */
package com.garrivik.lib_service.http.req

data class AddModelsToCollectionsParam(
    val itemIds: List<String>,
    val addIds: List<String>,
    val removeIds: List<String>,
)
