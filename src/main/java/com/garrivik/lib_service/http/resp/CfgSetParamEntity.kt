package com.garrivik.lib_service.http.resp

/**
 * 打印机设置
 */
data class CfgSetParamEntity(val title: String, val subTitle: String, val value: String)
