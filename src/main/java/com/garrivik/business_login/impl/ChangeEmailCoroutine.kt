/*
 * Starts an email change on a lazily resolved LoginVM. Every Boolean the change flow emits is
 * passed to the callback.
 */
package com.garrivik.business_login.impl

import com.garrivik.business_login.viewmodel.LoginVM

suspend fun changeEmailCoroutine(
    email: String,
    captcha: String,
    loginVMDelegate: Lazy<LoginVM>,
    callback: (Boolean) -> Unit,
) {
    // Suspends until the flow completes.
    changeEmailLoginVM(loginVMDelegate).changeEmail(email, captcha)
        .collect {
            callback(it)
        }
}

/**
 * Reading value runs the initializer on first access.
 */
fun changeEmailLoginVM(loginVMDelegate: Lazy<LoginVM>): LoginVM {
    return loginVMDelegate.value
}
