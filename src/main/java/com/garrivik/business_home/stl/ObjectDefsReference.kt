package com.garrivik.business_home.stl

import org.xmlpull.v1.XmlPullParser

/**
 * 对象定义引用管理器 - 管理对象定义引用
 */
private val objectDefsReference: (XmlPullParser) -> Map<Int, List<ThreeMfParser.ComponentDef>> =
    ThreeMfParser::parseObjectDefinitions
