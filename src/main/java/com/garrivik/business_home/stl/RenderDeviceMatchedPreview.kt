/*
 * Renders a 320-pixel preview bitmap of the device-matched model and logs how long rendering took
 * under the ModelColorQuant tag.
 */
package com.garrivik.business_home.stl

import android.graphics.Bitmap
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.stl.ModelColorQuantizationHelper.tracePrefix

suspend fun renderDeviceMatchedPreview(
    deviceMatchedModel: ThreeMfModel,
): Bitmap = run {
    val startedAt = System.nanoTime()
    try {
        // A null render result is replaced by a blank 320×320 ARGB_8888 bitmap.
        ModelColorQuantizationPreview.render(
            deviceMatchedModel,
            320,
            false,
        ) ?: Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)
    } finally {
        // The finally block logs the time even when render throws.
        val elapsedMs = (System.nanoTime() - startedAt) / 1_000_000
        LogUtils.d("ModelColorQuant", "${tracePrefix()}quantize.renderDeviceMatchedPreview: ${elapsedMs}ms")
    }
}
