package com.garrivik.business_home.gcode

import kotlin.Pair

/**
 * Gcode 中 EXCLUDE_OBJECT_DEFINE 的一行解析结果。
 *
 * @property name  对象名称
 * @property centerX 对象中心 X
 * @property centerY 对象中心 Y
 * @property polygon 对象在 XY 平面上的投影多边形，一组 (x, y) 顶点对
 */
data class ExcludeObjectDefine(
    val name: String,
    val centerX: Float,
    val centerY: Float,
    val polygon: List<Pair<Float, Float>>
)
