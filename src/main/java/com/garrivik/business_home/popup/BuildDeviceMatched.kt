/*
 * Recolors a model with a result's colors and renders a preview of the recolored model, returning
 * both as a pair.
 */
package com.garrivik.business_home.popup

import android.graphics.Bitmap

import com.garrivik.business_home.stl.ModelColorQuantizationHelper
import com.garrivik.business_home.stl.ThreeMfModel

import kotlin.Pair

internal fun buildDeviceMatched(
    model: ThreeMfModel,
    current: ModelColorQuantizationHelper.Result,
): Pair<ThreeMfModel, Bitmap?> {
    val preview = ModelColorQuantizationHelper.rebuildDeviceMatchedModel(model, current.colors)
    // The bitmap comes from the rebuilt model, and a null render is passed through unchanged.
    return preview to ModelColorQuantizationHelper.renderDeviceMatchedPreview(preview)
}
