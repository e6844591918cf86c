/*
 * Holds one page of search results: the model entities found, a total count, filter attributes
 * with selectable options, and three boolean flags.
 */
package com.garrivik.lib_service.http.resp

import com.garrivik.lib_room.entity.SZModelEntity

data class SZSearchResultModel(
    val attributes: List<Attribute>,
    val items: List<SZModelEntity>,
    val total: Long,
    val oneClickPrint: Boolean,
    val newSign: Boolean,
    val voxelshareTop: Boolean
)  {
    /**
     * Only expand is a nullable var here, defaulting to true, so it can be changed after
     * construction.
     */
    data class Attribute(
        val name: String,
        val options: List<Option>,
        val title: String,
        val type: String,
        var expand: Boolean? = true,
    )  {
        /**
         * The fields id, key and selected are nullable vars with defaults, so callers may omit
         * them.
         */
        data class Option(
            var id: Int? = 0,
            val text: String,
            var key: String? = "",
            var selected: Boolean? = false,
        )
    }
}
