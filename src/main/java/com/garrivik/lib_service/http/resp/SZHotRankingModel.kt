/*
 * Holds a list of ranking items, each with words plus name, type and id strings.
 */
package com.garrivik.lib_service.http.resp

data class SZHotRankingModel(
    val items: List<Item>
) {
    data class Item(
        val words: List<String>,
        val rankingName: String,
        val rankingType: String,
        val rankingId: String
    )
}
