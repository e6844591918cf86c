/*
 * Serializable data holder describing a file by URL, format string and float size.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class FileInfo(
    val url: String,
    val format: String, // 文件格式
    val size: Float, // 文件大小
) : Serializable
