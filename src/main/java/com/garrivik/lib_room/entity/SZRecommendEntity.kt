/*
 * Holds one recommendation item; Gson builds it through SZRecommendEntityDeserializer, which picks
 * itemData's class from itemType.
 */
package com.garrivik.lib_room.entity

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(SZRecommendEntityDeserializer::class)
data class SZRecommendEntity(
    var id: Long = 0L,
    var itemFrom: String = "", // 推荐项来源
    var itemType: String = "", // 推荐项类型
    var itemData: BaseEntity? = null // 推荐项数据
)
