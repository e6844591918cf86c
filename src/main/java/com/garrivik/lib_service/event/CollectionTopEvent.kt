/*
 * A data class with one flag, compared by that value.
 */
package com.garrivik.lib_service.event

data class CollectionTopEvent(val refresh: Boolean)
