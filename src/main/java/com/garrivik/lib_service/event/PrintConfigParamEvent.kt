package com.garrivik.lib_service.event

import com.garrivik.lib_service.http.req.PrintConfigParam

/**
 * 打印参数保存
 */
data class PrintConfigParamEvent(val param: PrintConfigParam)
