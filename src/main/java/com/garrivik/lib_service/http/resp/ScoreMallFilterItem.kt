/*
 * Filter entry needing only id and name; the rest default to empty strings or false.
 */
package com.garrivik.lib_service.http.resp

data class ScoreMallFilterItem(
    val id: Int,
    val name: String,
    val value: String? = "",
    var selected: Boolean? = false,
    var icon: String? = "",
    val site_code: String = "",
    val currency: String = "",
)
