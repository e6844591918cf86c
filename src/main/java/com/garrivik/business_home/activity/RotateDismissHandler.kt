/*
 * On rotate popup dismissal, drops the popup reference and clears the renderer's popup history
 * state on the GL queue.
 */
package com.garrivik.business_home.activity

internal class RotateDismissHandler(
    private val activity: ModelViewerActivity,
) : () -> Unit {
    override fun invoke() {
        activity.activeRotatePopup = null
        activity.glView.queueEvent {
            activity.renderer.clearToolPopupSceneHistoryState()
        }
    }
}
