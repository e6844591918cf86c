/*
 * Confirms the translate popup by setting the offset flag that the dismiss action checks, then
 * queues a scene history commit.
 */
package com.garrivik.business_home.activity

/**
 * 位移弹窗确定：标记已产生偏移，通过 GL 线程提交历史记录。
 */
class TranslationPopupCommitAction(
    private val activity: ModelFileViewerActivity
) : () -> Unit {

    override fun invoke() {
        activity.hasOffset = true
        activity.glView.queueEvent {
            activity.renderer.commitToolPopupSceneHistory()
        }
    }
}
