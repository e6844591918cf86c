/*
 * Gson deserializer that reads itemType first and uses it to choose the concrete class for
 * itemData, then fills id and itemFrom, falling back to defaults when absent.
 */
package com.garrivik.lib_room.entity

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SZRecommendEntityDeserializer : JsonDeserializer<SZRecommendEntity> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): SZRecommendEntity {
        // A null element gives an all-default entity; a non-object element still throws from
        // asJsonObject.
        val jsonObject = json?.asJsonObject ?: return SZRecommendEntity()

        val type = jsonObject.get("itemType")?.asString ?: ""

        // 根据 type 判断 data 字段的反序列化类型
        val data: BaseEntity? = when (type) {
            // Only "model" and "collection" get itemData parsed; for example, itemType "video"
            // leaves itemData null.
            ITEM_TYPE_MODEL -> {
                val data = jsonObject.get("itemData")
                context.deserialize<BaseEntity>(data, SZModelEntity::class.java)
            }

            ITEM_TYPE_COLLECTION -> {
                val data = jsonObject.get("itemData")
                context.deserialize<BaseEntity>(data, Collection::class.java)
            }

            else -> null
        }

        val id = jsonObject.get("id")?.asLong ?: 0L
        val itemFrom = jsonObject.get("itemFrom")?.asString ?: ""
        return SZRecommendEntity(id, itemFrom, type, data)
    }

    companion object {
        const val ITEM_TYPE_MODEL = "model"
        const val ITEM_TYPE_COLLECTION = "collection"
    }
}
