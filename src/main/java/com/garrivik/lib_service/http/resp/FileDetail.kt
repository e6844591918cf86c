package com.garrivik.lib_service.http.resp

/**
 * The printing file; storageUrl is where its gcode can be fetched.
 */
data class FileDetail(
    val fileName: String? = null,
    val storageUrl: String? = null
)
