/*
 * Upload request carrying an operation type, keys, a file, and a content type that defaults to
 * generic binary.
 */
package com.garrivik.lib_service.http.req

import java.io.File

data class UploadConfigParam(
    val opType: String,
    val keys: List<String>,
    val file: File,
    val contentType: String = "application/octet-stream"
)
