/*
 * Stores the typed X and Y texts, then on the GL queue moves the selected model's tray centre only
 * when both parse.
 */
package com.garrivik.business_home.activity

internal class TranslateEditHandler(
    private val activity: ModelViewerActivity,
) : (String, String) -> Unit {
    override fun invoke(x: String, y: String) {
        activity.curX = x
        activity.curY = y
        activity.glView.queueEvent {
            val nx = activity.parseEditableFloat(x)
            val ny = activity.parseEditableFloat(y)
            if (nx != null && ny != null) {
                activity.renderer.trySetSelectedModelTrayCenterMm(nx, ny, false)
            }
        }
    }
}
