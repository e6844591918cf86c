/*
 * Builds the device-matched model and preview bitmap on the Default dispatcher, then stores both
 * on the result and shows the bitmap in the popup's preview image.
 */
package com.garrivik.business_home.popup

import com.garrivik.business_home.stl.ModelColorQuantizationHelper
import com.garrivik.business_home.stl.ThreeMfModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshDeviceMatchedPreviewBitmap(
    current: ModelColorQuantizationHelper.Result,
    model: ThreeMfModel,
    popup: ModelMultiColorQuantizationPopup,
) {
    val previewPair = withContext(Dispatchers.Default) {
        buildDeviceMatched(model, current)
    }

    current.deviceMatchedModel = previewPair.first
    current.deviceMatchedPreview = previewPair.second
    // A null bitmap leaves the image view's current picture as it is.
    previewPair.second?.let { popup.ivDeviceMatchedPreview.setImageBitmap(it) }
}
