/*
 * Picks a cluster's display hex from the item's own hex color only, ignoring any device material
 * color.
 */
package com.garrivik.business_home.stl

import com.garrivik.business_home.stl.ModelColorQuantizationHelper.ColorItem
import com.garrivik.business_home.stl.ModelColorQuantizationHelper.Rgb

object PaletteColorPicker : (ColorItem?, Int, Rgb) -> String {
    /**
     * A null item, or one without hexColor, falls back to the converted centroid.
     */
    override fun invoke(
        item: ColorItem?,
        paletteColor: Int,
        centroid: Rgb,
    ): String = item?.hexColor ?: rgbFloatToHex(centroid.r, centroid.g, centroid.b)
}
