/*
 * Holds a nullable SZModelEntity list; end defaults to false and nextId to null.
 */
package com.garrivik.lib_service.http.resp

import com.garrivik.lib_room.entity.SZModelEntity

data class RecommendModelsRsp(val items: MutableList<SZModelEntity>?, val end: Boolean? = false, val nextId: String? = null)
