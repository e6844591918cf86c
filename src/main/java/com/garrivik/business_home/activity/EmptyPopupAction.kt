package com.garrivik.business_home.activity

/**
 空弹窗动作 lambda — 等价 Kotlin `{}`
 */
internal object EmptyPopupAction : () -> Unit {
    /**
     * Does nothing; it holds no state, so one shared object serves every caller.
     */
    override fun invoke() {}
}
