/*
 * Handles live Euler angle edits by storing the three raw strings on the activity and then queuing
 * a parse-and-rotate on the GL view.
 */
package com.garrivik.business_home.activity

/**
 * 旋转弹窗中欧拉角输入框变化时，通过 GL 线程实时更新模型旋转。
 */
class RotatePopupEulerCallback(
    private val activity: ModelFileViewerActivity
) : (String, String, String) -> Unit {

    override fun invoke(sx: String, sy: String, sz: String) {
        // These stay as raw strings so the commit action can parse and reapply them later.
        activity.curRx = sx
        activity.curRy = sy
        activity.curRz = sz
        activity.glView.queueEvent {
            val xf = activity.parseEditableFloat(sx)
            val yf = activity.parseEditableFloat(sy)
            val zf = activity.parseEditableFloat(sz)
            if (xf != null && yf != null && zf != null) {
                activity.renderer.trySetSelectedModelEulerZyxDeg(xf, yf, zf, false)
            }
        }
    }
}
