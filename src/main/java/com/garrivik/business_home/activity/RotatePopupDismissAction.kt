/*
 * Drops the activity's rotate popup reference at once, then queues clearing of popup scene history
 * on the GL view.
 */
package com.garrivik.business_home.activity

/**
 * 旋转弹窗关闭：清空当前弹窗引用，通过 GL 线程清除历史状态。
 */
class RotatePopupDismissAction(
    private val activity: ModelFileViewerActivity
) : () -> Unit {

    override fun invoke() {
        activity.activeRotatePopup = null
        activity.glView.queueEvent {
            activity.renderer.clearToolPopupSceneHistoryState()
        }
    }
}
