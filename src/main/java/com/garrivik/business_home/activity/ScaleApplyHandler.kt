/*
 * Applies the three scale popup values as the selected model's world AABB spans, queued on the GL
 * view.
 */
package com.garrivik.business_home.activity

internal class ScaleApplyHandler(
    private val activity: ModelViewerActivity,
) : (Float, Float, Float) -> Unit {
    override fun invoke(nx: Float, ny: Float, nz: Float) {
        activity.glView.queueEvent {
            activity.renderer.trySetSelectedModelWorldAabbSpanMm(nx, ny, nz, false)
        }
    }
}
