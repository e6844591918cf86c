/*
 * Runs when an asynchronous simplify ends. It clears the in-flight flag, then applies the prepared
 * model. If simplifyGeneration has moved on, it drops that model and applies whatever was queued
 * meanwhile.
 */
package com.garrivik.business_home.stl

import kotlin.jvm.internal.Ref

/**
 * 异步简化结束后执行：代次已过期则重新处理待应用模型，否则把准备好的模型应用到场景。
 */
private class PendingModelApplyAction(
    private val renderer: SzModelRenderer,
    private val gen: Int,
    private val prepared: ThreeMfModel,
    private val filamentHex: Ref.ObjectRef<String>,
    private val onRenderComplete: Ref.ObjectRef<((ThreeMfModel) -> Unit)?>,
) : () -> Unit {

    override fun invoke() {
        renderer.asyncSimplifyInFlight = false
        if (gen != renderer.simplifyGeneration) {
            renderer.applyPendingModelLocked()
            return
        }
        // The colour and callback are read from their refs at completion time.
        renderer.applyPreparedModelLocked(
            renderer.prepareModelForScene(prepared),
            filamentHex.element,
            onRenderComplete.element,
        )
    }
}
