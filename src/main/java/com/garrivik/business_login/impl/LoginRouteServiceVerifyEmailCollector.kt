/*
 * Adapts a plain Boolean callback into a FlowCollector, forwarding each emitted value in the order
 * it arrives.
 */
package com.garrivik.business_login.impl

import kotlinx.coroutines.flow.FlowCollector

/**
 * verifyEmail 结果的收集器，把每个收到的值交给回调
 */
internal class LoginRouteServiceVerifyEmailCollector(
    private val callback: (Boolean) -> Unit
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        callback(value)
    }
}
