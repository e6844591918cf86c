package com.garrivik.business_home.stl

/**
 * **单盘热床世界 AABB（mm）**：[minX,maxX]×[minY,maxY]。
 * [printTopZWorld] 为打印顶面 Z；`printable*` 为可选的可打印区 AABB，缺省为 null。
 */
data class PlateBedSnapshot(
    val plateId: Int,
    val minX: Float,
    val maxX: Float,
    val minY: Float,
    val maxY: Float,
    val printTopZWorld: Float,
    /** 可打印区 AABB；缺省为 null */
    val printableMinX: Float? = null,
    val printableMaxX: Float? = null,
    val printableMinY: Float? = null,
    val printableMaxY: Float? = null,
)
