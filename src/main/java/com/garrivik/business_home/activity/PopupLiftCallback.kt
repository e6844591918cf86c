/*
 * Forwards a lift amount in pixels from a popup to the activity's preview area.
 */
package com.garrivik.business_home.activity

/**
 * 弹窗回调：按给定像素上移预览区。
 */
class PopupLiftCallback(
    private val activity: ModelFileViewerActivity
) : (Int) -> Unit {

    override fun invoke(liftPx: Int) {
        activity.applyPreviewAreaLiftPx(liftPx)
    }
}
