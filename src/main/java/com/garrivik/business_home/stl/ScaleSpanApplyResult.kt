package com.garrivik.business_home.stl

/**
 * 写入拉伸目标 world AABB 跨度（mm）的返回值；[ok] 表示是否成功，[spanX]/[spanY]/[spanZ] 为各轴跨度。
 */
data class ScaleSpanApplyResult(
    val ok: Boolean,
    val spanX: Float,
    val spanY: Float,
    val spanZ: Float,
)
