/*
 * One page of browsing results: entity items, an end flag and the id for the next page.
 */
package com.garrivik.lib_service.http.resp

import com.garrivik.lib_room.entity.SZModelEntity

data class SZBrowsingListModel(
    val end: Boolean,
    val items: List<SZModelEntity>,
    val nextId: String
)
