/*
 * Picks the hex color string shown for one quantized cluster from its optional item, or else
 * converts the cluster's float centroid with rgbFloatToHex.
 */
package com.garrivik.business_home.stl

import com.garrivik.business_home.stl.ModelColorQuantizationHelper.ColorItem
import com.garrivik.business_home.stl.ModelColorQuantizationHelper.Rgb

// 优先使用设备耗材颜色（非空白），其次条目颜色，最后回退到质心颜色
object DeviceMaterialColorPicker : (ColorItem?, Int, Rgb) -> String {
    override fun invoke(
        item: ColorItem?,
        paletteColor: Int,
        centroid: Rgb,
    ): String = item?.deviceMaterial?.color?.ifBlank { null }
        ?: item?.hexColor
        ?: rgbFloatToHex(centroid.r, centroid.g, centroid.b)
}
