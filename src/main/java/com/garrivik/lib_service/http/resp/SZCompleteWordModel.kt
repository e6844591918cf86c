/*
 * Holds completion suggestions, each a term paired with a score.
 */
package com.garrivik.lib_service.http.resp

data class SZCompleteWordModel(
    val items: List<Item>,
) {
    data class Item(
        val score: Float,
        val term: String,
    )
}
