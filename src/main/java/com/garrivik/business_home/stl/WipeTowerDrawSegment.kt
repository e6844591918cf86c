package com.garrivik.business_home.stl

/** 擦料塔绘制段：所属盘、段序号，以及在索引缓冲中的偏移与数量 */
internal data class WipeTowerDrawSegment(
    val plateId: Int,
    val segmentIndex: Int,
    val indexOffset: Int,
    val indexCount: Int
)
