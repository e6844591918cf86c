/*
 * Pushes MODEL_LOAD_FAILED into the activity's button-state flow, where the slice button reacts.
 */
package com.garrivik.business_home.activity

/**
 * 模型加载失败，底部的切片按钮要处理
 */
internal class ModelLoadFailedEmitter(private val activity: OneKeyPrintActivity) {
    suspend fun emitLoadFailed() {
        activity.btnFlow.emit(BtnState.MODEL_LOAD_FAILED)
    }
}
