/*
 * Once the translate popup has closed, asks the activity to restore the selected model's visuals.
 */
package com.garrivik.business_home.activity

/** 位移弹窗关闭后：恢复模型选中态视觉效果。 */
class TranslationPopupRestoreAction(
    private val activity: ModelFileViewerActivity
) : () -> Unit {
    override fun invoke() = activity.restoreSelectionVisualAfterToolPopupDismiss()
}
