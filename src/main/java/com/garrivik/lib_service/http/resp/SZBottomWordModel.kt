/*
 * Wraps a list of word entries, each a scored word with its type, source and language.
 */
package com.garrivik.lib_service.http.resp

data class SZBottomWordModel(
    val items: List<Item>,
) {
    /**
     * Every field is non-null, and the times and dates are kept as raw strings rather than parsed
     * values.
     */
    data class Item(
        val createTime: String,
        val id: Int,
        val score: Float,
        val source: String,
        val startValidDate: String,
        val type: String,
        val updateTime: String,
        val word: String,
        val lang: String,//"lang": "en"
        val startTime: String,
        val endTime: String,
    )
}
