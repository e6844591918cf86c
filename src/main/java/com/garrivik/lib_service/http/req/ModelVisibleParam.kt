package com.garrivik.lib_service.http.req

// 模型库可见性
data class ModelVisibleParam (val modelIds: List<String>,  //模型ID
                              val visibilityStatus: Int     //可见性标识
)
