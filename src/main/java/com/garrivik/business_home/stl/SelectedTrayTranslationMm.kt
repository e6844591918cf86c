package com.garrivik.business_home.stl

/**
 * 选中对象在当前盘内的平移（mm）[xTrayMm]/[yTrayMm]，以及 [spanX]/[spanY] 跨度。
 */
data class SelectedTrayTranslationMm(
    val xTrayMm: Float,
    val yTrayMm: Float,
    val spanX: Float,
    val spanY: Float,
)
