package com.garrivik.lib_service.http.req

// 打印配置历史查询
data class PrintCfgHistoryParam(var printConfigId: String,  //打印配置组ID
                                var lastId: String,  //最后一条记录ID
                                var pageSize: Int? = 20  //每页大小
)
