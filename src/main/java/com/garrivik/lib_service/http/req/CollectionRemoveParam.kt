/*
 * Request body that names a collection by id and lists the item ids to remove from it.
 */
package com.garrivik.lib_service.http.req

data class CollectionRemoveParam (
    val id:String,
    val itemIds:List<String> ,
)
