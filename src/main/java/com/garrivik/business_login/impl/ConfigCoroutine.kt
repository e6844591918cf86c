/*
 * Collects the LoginVM user config flow and hands each SystemConfigModel to the callback through
 * ConfigCollector, suspending until the flow completes.
 */
package com.garrivik.business_login.impl

import androidx.appcompat.app.AppCompatActivity
import com.garrivik.business_login.viewmodel.LoginVM
import com.garrivik.lib_service.http.resp.SystemConfigModel

suspend fun configCoroutine(
    activity: AppCompatActivity,
    callback: (SystemConfigModel) -> Unit
) {
    // The local delegate takes no lock because only this coroutine reads it.
    val viewModel: LoginVM by lazy(LazyThreadSafetyMode.NONE, ConfigLoginVMProvider(activity, null, null, null))
    viewModel.getUserConfigFlow().collect(ConfigCollector(callback))
}
