/*
 * Searched word per uid; id is declared outside the constructor, so equality ignores it.
 */
package com.garrivik.lib_room.entity

data class SearchHistoryKeyEntity(
    var uid: String,
    var word: String,
    var date: Long // 搜索时间
) {
    var id: Long = 0
}
