/*
 * Site entry where only id is required; other fields are nullable, default to empty or false, and
 * selected can change.
 */
package com.garrivik.lib_service.http.resp

data class ScoreSiteListRspItem(
    val id: Int,
    val name: String? = "",
    val site_url: String? = "",
    val icon: String? = "",
    var selected: Boolean? = false,
    val site_code: String? = "",
    val currency: String? = ""
)
