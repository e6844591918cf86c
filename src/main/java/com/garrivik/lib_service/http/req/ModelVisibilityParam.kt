package com.garrivik.lib_service.http.req

// 模型原方可见性
data class ModelVisibilityParam (val modelId: String,  //模型ID
                                 val privateFlag: Boolean  //可见性标识
)
