/*
 * Queues a commit of the renderer's tool popup scene history through the GL view's queueEvent.
 */
package com.garrivik.business_home.activity

class ToolPopupCommitAction(private val activity: ModelFileViewerActivity) : () -> Unit {
    override fun invoke() {
        activity.glView.queueEvent { activity.renderer.commitToolPopupSceneHistory() }
    }
}
