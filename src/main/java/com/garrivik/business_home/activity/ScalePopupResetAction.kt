/*
 * Callback that drops the activity's scale popup reference and clears tool popup scene history.
 */
package com.garrivik.business_home.activity

internal class ScalePopupResetAction(private val activity: ModelViewerActivity) : () -> Unit {
    override fun invoke() {
        activity.activeScalePopup = null
        // queueEvent runs the renderer call on the GL thread.
        activity.glView.queueEvent {
            activity.renderer.clearToolPopupSceneHistoryState()
        }
    }
}
