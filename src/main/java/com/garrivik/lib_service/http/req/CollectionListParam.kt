package com.garrivik.lib_service.http.req

/**
 * hasModelId and privateFlag are optional and mutable, so filters can be added later.
 */
data class CollectionListParam(
    val requestId: String,  // 请求 ID
    val did: String,        // 设备 ID
    val pageNumber: Int,    // 页码
    val pageSize: Int,      // 每页大小
    val keyword: String,    //关键字搜索
    val userId: String,     // 用户ID
    var hasModelId: String? = null ,//是否有指定模型id的集合
    var privateFlag: Int? = null ,//私有
)
