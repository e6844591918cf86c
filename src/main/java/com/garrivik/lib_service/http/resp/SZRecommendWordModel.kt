/*
 * Immutable holder for a list of recommended words, each nested Item carrying one word with its
 * score, identifiers and time fields.
 */
package com.garrivik.lib_service.http.resp

data class SZRecommendWordModel(
    val items: List<Item>
) {
    data class Item(
        val createTime: Long,
        val id: Int,
        val wordId: String,
        val score: Float,
        val source: String,
        val type: String,
        val updateTime: Long,
        val startTime : Long,
        val endTime: Long,
        val rankingId: String,
        val word: String,
    )
}
