/*
 * Immutable parameter set with defaults: coordinate-system toggle, minimum model extent, per-axis
 * print size limits, subdivision edge ratio, color area ratio and an output color cap.
 */
package com.garrivik.modelcolorquant

data class ModelColorQuantParams(
    val transformCoordSystem: Boolean = false,
    val minModelExtent: Float = 75f,
    val maxPrintSizeX: Float = 200f,
    val maxPrintSizeY: Float = 200f,
    val maxPrintSizeZ: Float = 200f,
    val subdivideMaxEdgeLenRatio: Float = 0.2f,
    val colorMinAreaRatio: Float = 1.0f,
    val maxOutputColors: Int = 4
)
