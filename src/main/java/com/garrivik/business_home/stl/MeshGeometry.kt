package com.garrivik.business_home.stl

import kotlin.math.roundToInt

/**
 * Clamps each channel to 0..1; e.g. (1, 0.5, 0) gives "#FF8000".
 */
fun rgbFloatToHex(r: Float, g: Float, b: Float): String {
    val ir = (r.coerceIn(0f, 1f) * 255f).roundToInt()
    val ig = (g.coerceIn(0f, 1f) * 255f).roundToInt()
    val ib = (b.coerceIn(0f, 1f) * 255f).roundToInt()
    return String.format("#%02X%02X%02X", ir, ig, ib)
}
