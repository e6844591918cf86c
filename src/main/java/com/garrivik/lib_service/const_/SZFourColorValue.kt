package com.garrivik.lib_service.const_

import android.graphics.Color

/**
 * Material types each multi-color printer family offers, and the color palettes of the material
 * picker. The material lists are mutable lists (SelectMaterialsAlertVM casts them).
 */
object SZFourColorValue {

    val ad5XMaterialList: List<String> = mutableListOf("PLA", "PLA-CF", "PETG", "PETG-CF", "ABS", "ASA", "TPU", "SILK", "PLA+")

    val g4MaterialList: List<String> = mutableListOf("PLA", "PLA-CF", "PETG", "PETG-CF", "ABS", "ASA", "TPU", "PA", "PA-CF", "PC", "SILK")

    val g4ProMaterialList: List<String> = mutableListOf("PLA", "PLA-CF", "PETG", "PETG-CF", "ABS", "ASA", "TPU", "PA", "PA-CF", "PAHT-CF", "PC", "PPS", "SILK")

    val uMaterialList: List<String> = mutableListOf("PLA", "PLA-CF", "PETG", "PETG-CF", "ABS", "ASA", "TPU", "SILK")

    val u2MaterialList: List<String> = mutableListOf("PLA", "PLA-CF", "PETG", "PETG-CF", "ABS", "ASA", "TPU", "SILK", "PLA+")

    val u2PMaterialList: List<String> = mutableListOf("PLA", "PLA-CF", "PETG", "PETG-CF", "ABS", "ASA", "TPU", "PA", "PA-CF", "PC", "SILK", "PLA+")

    private val baseColors = listOf(
        "#FFFFFF", "#FEF043", "#DCF478", "#0ACC38", "#067749", "#0C6283", "#0DE2A0", "#75D9F3",
        "#45A8F9", "#2750E0", "#46328E", "#A03CF7", "#F330F9", "#D4B0DC", "#F95D73", "#F72224",
        "#7C4B00", "#F98D33", "#FDEBD5", "#D3C4A3", "#AF7836", "#898989", "#BCBCBC", "#161616"
    )

    /** Palette of the AD5X / Guider 4 station. */
    fun getColorList(): List<Int> = baseColors.map { Color.parseColor(it) }

    /** Palette of the Creator (U series) tool heads: the base palette plus grey tones. */
    fun getUColorList(): List<Int> =
        (baseColors + listOf("#3F3F3F", "#5E5E5E", "#E0E0E0")).map { Color.parseColor(it) }
}
