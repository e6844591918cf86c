package com.garrivik.lib_service.event

/**
 * 参数类型：温度 速度 打印参数
 */
data class PrintCfgItemParamEvent(val type: Int, val param: String)
