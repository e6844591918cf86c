/*
 * Holds an item's resource id and text fields; only select is mutable.
 */
package com.garrivik.lib_service.http.resp

data class CoreDataItem(val resId: Int, val name: String, val count: String,
                        val type: String, var select: Boolean, val desc: String)
