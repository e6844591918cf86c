package com.garrivik.business_home.stl

import org.xmlpull.v1.XmlPullParser

/**
 * 缩图路径查找器 - 优先查找中号缩图路径，找不到时使用小号缩图路径
 */
private val thumbnailPathFinder: (XmlPullParser) -> String? = { px ->
    val middle = ThreeMfParser.parseMetadataPath(px, "Thumbnail_Middle")
    middle ?: ThreeMfParser.parseMetadataPath(px, "Thumbnail_Small")
}
