package com.garrivik.business_home.stl

/**
 * 擦拭塔场景尺寸配置。
 *
 * @param bedX / bedY 底板 X/Y 实际打印尺寸（mm）
 * @param widthMm 塔 X 向宽（mm）
 * @param depthMm 塔 Y 向深（mm）
 * @param bedMinX 底板世界坐标 X 最小值
 * @param bedMinY 底板世界坐标 Y 最小值
 * @param segmentColorsRgb 各色段 0-1 浮点 RGB 三元组
 */
data class WipeTowerConfig(
    val bedX: Float,
    val bedY: Float,
    val widthMm: Float,
    val depthMm: Float,
    val bedMinX: Float,
    val bedMinY: Float,
    val segmentColorsRgb: List<FloatArray>,
)
