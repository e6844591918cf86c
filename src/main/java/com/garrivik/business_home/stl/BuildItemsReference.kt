package com.garrivik.business_home.stl

import org.xmlpull.v1.XmlPullParser

/**
 * 构建项引用管理器 - 管理构建项引用
 */
private val buildItemsReference: (XmlPullParser) -> List<ThreeMfParser.BuildItem> = ThreeMfParser::parseBuildItems
