package com.garrivik.business_home.stl

/**
 * ID 组解析器 - 解析正则匹配中的 ID 组
 */
private val idGroupParser: (MatchResult) -> Int = { it.groupValues[1].toInt() }
