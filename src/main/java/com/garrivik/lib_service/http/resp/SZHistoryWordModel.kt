/*
 * A nullable list of words, each with a creation time defaulting to 0.
 */
package com.garrivik.lib_service.http.resp

data class SZHistoryWordModel(
    val items: List<Item>? = null
) {
    data class Item(
        val word: String = "",
        val createTime: Long = 0
    )
}
