package com.garrivik.business_home.stl

/**
 * 选中对象 world AABB 跨度的一次读回；[spanMm] 可为 null，[closedRotateGizmo] 为同次读回的判定结果。
 */
data class SelectedWorldAabbSpanRead(
    val spanMm: FloatArray?,
    val closedRotateGizmo: Boolean,
)
