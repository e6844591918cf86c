/*
 * Computes the first quantization from the session's preview model and automatic color count,
 * using the popup's device filaments and false as the last quantize argument.
 */
package com.garrivik.business_home.popup

import com.garrivik.business_home.stl.ModelColorQuantizationHelper

internal suspend fun loadInitialQuantizationResult(
    session: ModelColorQuantizationHelper.QuantizationSession,
    popup: ModelMultiColorQuantizationPopup,
): ModelColorQuantizationHelper.Result =
    ModelColorQuantizationHelper.quantize(
        session.quantizer,
        session.previewModel,
        session.autoColorCount,
        popup.deviceFilaments,
        false,
    )
