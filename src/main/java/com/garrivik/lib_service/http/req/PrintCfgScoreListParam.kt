package com.garrivik.lib_service.http.req

// 生产配置评分查询
data class PrintCfgScoreListParam(var status: String,  //状态
                                var lastId: String,  //最后一条记录ID
                                var pageSize: Int? = 20  //每页大小
)
