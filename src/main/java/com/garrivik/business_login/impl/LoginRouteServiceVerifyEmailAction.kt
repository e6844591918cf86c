/*
 * Runs email verification for one captcha on LoginVM and hands every Boolean the returned flow
 * emits to the callback.
 */
package com.garrivik.business_login.impl

import com.garrivik.business_login.viewmodel.LoginVM
import kotlin.Lazy

/**
 * verifyEmail 协程动作封装：调用 LoginVM.verifyEmail 并收集结果
 */
internal class LoginRouteServiceVerifyEmailAction(
    private val captcha: String,
    private val loginVMDelegate: Lazy<LoginVM>,
    private val callback: (Boolean) -> Unit
) {
    /**
     * 执行动作
     */
    suspend fun run() {
        // Suspends until the flow completes; the first viewModel read resolves the lazy delegate.
        viewModel.verifyEmail(
            captcha,
        ).collect(
            collector = LoginRouteServiceVerifyEmailCollector(
                callback = callback
            )
        )
    }

    /**
     * 获取 VM 实例
     */
    private val viewModel: LoginVM
        get() = loginVMDelegate.value
}
