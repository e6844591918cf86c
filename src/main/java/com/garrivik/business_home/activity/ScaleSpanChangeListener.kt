/*
 * Forwards new X, Y and Z spans in millimetres to the renderer through the GL view's queueEvent,
 * resizing the selected model.
 */
package com.garrivik.business_home.activity

class ScaleSpanChangeListener(private val activity: ModelFileViewerActivity) : (Float, Float, Float) -> Unit {
    override fun invoke(spanX: Float, spanY: Float, spanZ: Float) {
        activity.glView.queueEvent { activity.renderer.trySetSelectedModelWorldAabbSpanMm(spanX, spanY, spanZ, false) }
    }
}
