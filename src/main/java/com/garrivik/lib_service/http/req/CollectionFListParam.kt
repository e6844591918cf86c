package com.garrivik.lib_service.http.req

data class CollectionFListParam(
    val requestId: String,  // 请求 ID
    val did: String,        // 设备 ID
    val pageNumber: Int,    // 页码
    val pageSize: Int,      // 每页大小
    val keyword: String,    //关键字搜索
    val sorts: MutableList<Sort>? = null,    //排序
) {
    /**
     * direction is nullable and mutable, so it can be omitted or set later.
     */
    data class Sort(
        val property: String,
        var direction: String? = null,
    )
}
