package com.garrivik.business_home.stl

/**
 * 单盘热床世界 AABB（mm）：[minX,maxX]×[minY,maxY]，另含可打印区 AABB 与打印顶面 Z。
 */
data class PlateBedWorld(
    val plateId: Int,
    val minX: Float,
    val maxX: Float,
    val minY: Float,
    val maxY: Float,
    /** 打印顶面 Z */
    val printTopZWorld: Float,
    val printableMinX: Float,
    val printableMaxX: Float,
    val printableMinY: Float,
    val printableMaxY: Float,
)
