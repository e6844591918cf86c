/*
 * Drops the active scale popup reference and queues a reset of the renderer's tool popup history
 * state through queueEvent.
 */
package com.garrivik.business_home.activity

class ToolPopupDismissAction(private val activity: ModelFileViewerActivity) : () -> Unit {
    override fun invoke() {
        activity.activeScalePopup = null
        activity.glView.queueEvent { activity.renderer.clearToolPopupSceneHistoryState() }
    }
}
