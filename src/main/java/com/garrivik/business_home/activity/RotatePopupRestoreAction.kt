/*
 * After the rotate popup closes, asks the activity to restore how the selected model looks.
 */
package com.garrivik.business_home.activity

/** 旋转弹窗关闭后：恢复模型选中态视觉效果。 */
class RotatePopupRestoreAction(
    private val activity: ModelFileViewerActivity
) : () -> Unit {
    override fun invoke() = activity.restoreSelectionVisualAfterToolPopupDismiss()
}
