/*
 * Holds search results: the items, a Long total count, and filter attributes whose options carry
 * mutable selection state.
 */
package com.garrivik.lib_service.http.resp

data class SearchResultModel(
    val attributes: List<Attribute>,
    val items: List<ModelEntity>,
    val total: Long
) {
    data class Attribute(
        val name: String,
        val options: List<Option>,
        val title: String,
        val type: String,
        var expand: Boolean? = true,
    ) {
        /**
         * id, key and selected are vars, so they can change after construction.
         */
        data class Option(
            var id: Int? = 0,
            val text: String,
            var key: String? = "",
            var selected: Boolean? = false,
        )
    }
}
