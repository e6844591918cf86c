/*
 * Confirms the rotate popup with one queued GL event that reapplies the stored Euler angles and
 * then commits popup scene history.
 */
package com.garrivik.business_home.activity

/**
 * 旋转弹窗确定：通过 GL 线程提交历史记录。
 */
class RotatePopupCommitAction(
    private val activity: ModelFileViewerActivity
) : () -> Unit {

    override fun invoke() {
        // 确保欧拉角已应用后再提交
        activity.glView.queueEvent {
            val xf = activity.parseEditableFloat(activity.curRx ?: "")
            val yf = activity.parseEditableFloat(activity.curRy ?: "")
            val zf = activity.parseEditableFloat(activity.curRz ?: "")
            // If any of the three parses to null, the rotation is skipped, but the commit below
            // still runs.
            if (xf != null && yf != null && zf != null) {
                activity.renderer.trySetSelectedModelEulerZyxDeg(xf, yf, zf, false)
            }
            activity.renderer.commitToolPopupSceneHistory()
        }
    }
}
