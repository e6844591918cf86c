package com.garrivik.lib_service.http.resp

/**
 * One slot of the material station; null name means unknown, "" means empty.
 */
data class BoxItem(
    val materialName: String?,
    val materialColor: String?
)
