/*
 * Re-quantizes the model with the popup's current color count and device filament list and returns
 * the helper's result, passing false as the last quantize argument.
 */
package com.garrivik.business_home.popup

import com.garrivik.business_home.stl.ModelColorQuantizationHelper
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.modelcolorquant.ModelColorQuantizer

internal suspend fun applyQuantizationResult(
    quantizer: ModelColorQuantizer,
    model: ThreeMfModel,
    popup: ModelMultiColorQuantizationPopup,
): ModelColorQuantizationHelper.Result =
    ModelColorQuantizationHelper.quantize(
        quantizer,
        model,
        popup.colorCount,
        popup.deviceFilaments,
        false,
    )
