package com.garrivik.lib_service.http.resp

/**
 * Two-state enum whose constants carry no fields or behavior.
 */
enum class ReplyLoadStatus {
    // 正在加载
    LOADING,

    // 加载完毕
    LOAD_COMPLETED
}
