package com.garrivik.business_home.stl

/**
 * 字符串组解析器 - 提取正则匹配中的字符串组
 */
private val stringGroupParser: (MatchResult) -> String = { it.groupValues[1] }
