/*
 * A mutable data class whose delete flag defaults to false and whose collection may be null.
 */
package com.garrivik.lib_service.event

import com.garrivik.lib_room.entity.Collection

data class CollectionEvent(var delete: Boolean = false, var collection: Collection? = null)
