package com.garrivik.business_home.stl

import org.xmlpull.v1.XmlPullParser

/**
 * 标题引用管理器 - 管理标题引用
 */
private val titleReference: (XmlPullParser) -> String? = ThreeMfParser::parseTitle
