/*
 * Stores live X/Y input strings on the activity, then queues a move of the selected model's tray
 * center on the GL view.
 */
package com.garrivik.business_home.activity

/**
 * 位移弹窗中输入框数值变化时，通过 GL 线程实时更新模型位置。
 */
class TranslationPopupOffsetCallback(
    private val activity: ModelFileViewerActivity
) : (String, String) -> Unit {

    override fun invoke(x: String, y: String) {
        activity.curX = x
        activity.curY = y
        activity.glView.queueEvent {
            val xf = activity.parseEditableFloat(x)
            val yf = activity.parseEditableFloat(y)
            // Both values must parse, or the model is left where it is.
            if (xf != null && yf != null) {
                activity.renderer.trySetSelectedModelTrayCenterMm(xf, yf, false)
            }
        }
    }
}
