package com.garrivik.business_home.stl

/**
 * 浮点组解析器 - 解析正则匹配中的浮点数组
 */
private val floatGroupParser: (MatchResult) -> Float? = { it.groupValues[1].toFloatOrNull() }
