/*
 * Describes one version entry; every field except the nullable detail list is required.
 */
package com.garrivik.lib_service.http.resp

data class VersionDetailModel(
    val version:String,
    val hardware_version:String,
    val force_update:Int,
    val update_type:Int,
    val detail:List<DetailLanguage>?
)
