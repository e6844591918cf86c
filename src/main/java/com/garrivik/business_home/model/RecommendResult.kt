/*
 * Holds one page of recommendation entities plus optional paging state.
 */
package com.garrivik.business_home.model

import com.garrivik.lib_room.entity.SZRecommendEntity

data class RecommendResult(
    val success: Boolean,
    val list: List<SZRecommendEntity>,
    var nextId: String? = null,
    var end: Boolean? = false
)
