/*
 * Immutable feedback request pairing a storage bucket and endpoint with the user's opinion,
 * contact and files; log-upload flags default to false and sn to empty.
 */
package com.garrivik.lib_service.http.req

data class SuggestParam(

    // app-file 相关参数
    val bucket: String,
    val endpoint: String,

    // suggest 相关参数
    val country: String,
    val files: List<Any>,
    val opinion: String,
    val opinionType: Int,
    val contact: String,
    val username: String,
    // 分享内容，传true上传文件
    val uploadAppLog: Boolean = false,
    val uploadSliceLog: Boolean = false,
    val uploadFirmwareLog: Boolean = false,
    val sn: List<String> = listOf()
)
