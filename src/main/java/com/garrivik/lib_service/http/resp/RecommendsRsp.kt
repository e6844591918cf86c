/*
 * Holds a nullable SZRecommendEntity list and a nullable hasMore flag defaulting to false.
 */
package com.garrivik.lib_service.http.resp

import com.garrivik.lib_room.entity.SZRecommendEntity

data class RecommendsRsp(val items: MutableList<SZRecommendEntity>?, val hasMore: Boolean? = false)
