package com.garrivik.lib_service.http.resp

/**
 * keyMap maps each requested file to the object key (upload URL) it goes to.
 */
data class UploadConfigModel(
    val bucket: String? = null,
    val endpoint: String? = null,
    val keyMap: Map<String, String> = emptyMap()
)
