package com.garrivik.lib_service.http.resp

/**
 * 添加自定义数据类，用于标识选择的模型
 */
data class OrderModel(var select: Boolean=false, val name: String)
