package com.garrivik.lib_service.http.resp

/**
 * 检测打印机是否存在状态
 */
data class CheckStatus(
    val checkStatus: String
)
