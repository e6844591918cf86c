/*
 * Closes the translate popup by clearing the popup reference, setting hasJog only when no confirm
 * has set hasOffset, and queuing clearing of popup scene history.
 */
package com.garrivik.business_home.activity

/**
 * 位移弹窗关闭：清空当前弹窗引用，未产生偏移时设置 hasJog，通过 GL 线程清除历史状态。
 */
class TranslationPopupDismissAction(
    private val activity: ModelFileViewerActivity
) : () -> Unit {

    override fun invoke() {
        activity.activeTranslationPopup = null
        if (!activity.hasOffset) {
            activity.hasJog = true
        }
        activity.glView.queueEvent {
            activity.renderer.clearToolPopupSceneHistoryState()
        }
    }
}
