/*
 * Turns values Room cannot store directly into TEXT and back with one shared Gson instance. String
 * maps become plain JSON. A BaseEntity becomes a type tag, then "::", then the JSON of its
 * subclass, so decoding knows which class to build.
 */
package com.garrivik.lib_room.database

import androidx.room.TypeConverter
import com.garrivik.lib_room.entity.BaseEntity
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_room.entity.SZModelEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {
    private val gson = Gson()

    @TypeConverter
    fun fromStringMap(value: Map<String, String>?): String? {
        return value?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toStringMap(value: String?): Map<String, String>? {
        if (value == null) return null
        val type = object : TypeToken<Map<String, String>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun fromBaseEntity(value: BaseEntity?): String? {
        return value?.run {
            // Only SZModelEntity and Collection are tagged. Any other subtype returns null from
            // the whole function, so it is stored as NULL.
            val payload = when (this) {
                is SZModelEntity -> "model" to gson.toJson(this)
                is Collection -> "collection" to gson.toJson(this)
                else -> return null
            }
            "${payload.first}::${payload.second}"
        }
    }

    @TypeConverter
    fun toBaseEntity(value: String?): BaseEntity? {
        if (value.isNullOrEmpty()) return null

        val delimiter = "::"
        // The first "::" ends the tag, so any later "::" inside the JSON survives. For
        // "model::{...}" the index is 5, the type is "model", and the JSON starts at 7.
        val index = value.indexOf(delimiter)
        if (index < 0) return null

        val type = value.substring(0, index)
        val json = value.substring(index + delimiter.length)

        return when (type) {
            "model" -> gson.fromJson(json, SZModelEntity::class.java)
            "collection" -> gson.fromJson(json, Collection::class.java)
            else -> null
        }
    }
}
