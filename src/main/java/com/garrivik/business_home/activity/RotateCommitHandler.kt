/*
 * Commits the rotate popup by reapplying the last typed angles and then recording scene history,
 * both on the GL view's queue.
 */
package com.garrivik.business_home.activity

internal class RotateCommitHandler(
    private val activity: ModelViewerActivity,
) : () -> Unit {
    override fun invoke() {
        activity.glView.queueEvent {
            val nx = activity.parseEditableFloat(activity.curRx ?: "")
            val ny = activity.parseEditableFloat(activity.curRy ?: "")
            val nz = activity.parseEditableFloat(activity.curRz ?: "")
            // If any axis fails to parse, the rotation is skipped but history is still committed.
            if (nx != null && ny != null && nz != null) {
                activity.renderer.trySetSelectedModelEulerZyxDeg(nx, ny, nz, false)
            }
            activity.renderer.commitToolPopupSceneHistory()
        }
    }
}
