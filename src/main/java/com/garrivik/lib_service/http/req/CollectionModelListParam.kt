package com.garrivik.lib_service.http.req

/**
 * Pages through the models of a single collection, named by collectionId.
 */
data class CollectionModelListParam(
    val requestId: String,  // 请求 ID
    val did: String,        // 设备 ID
    val pageNumber: Int,    // 页码
    val pageSize: Int,      // 每页大小
    val keyword: String,    //关键字搜索
    val userId: String,     //用户id
    val collectionId: String, //模型集合id
)
