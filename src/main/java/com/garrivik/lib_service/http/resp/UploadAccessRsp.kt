package com.garrivik.lib_service.http.resp

/**
 * Address under which an uploaded object can be read back.
 */
data class UploadAccessRsp(
    val accessUrl: String = ""
)
