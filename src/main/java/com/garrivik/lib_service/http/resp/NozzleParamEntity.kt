package com.garrivik.lib_service.http.resp

/**
 * 喷头参数实体Bean
 */
data class NozzleParamEntity(
    var layerHeight: String? = "",
    var selected: Boolean = false,
    var fileName: String? = ""
)
