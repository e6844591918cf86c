package com.garrivik.lib_service.http.resp

// 定义顶层数据类
data class CreatorSearchRsp(
    val items: List<CreatorSearchEntity>,
    val pageNumber: Int,
    val pageSize: Int,
    val total: Int
)
