package com.garrivik.lib_service.http.req

import java.io.Serializable

/**
 * 支持接口 param
 */
data class SupportParam(
    val mode: String,
    var type: String? = null
): Serializable
