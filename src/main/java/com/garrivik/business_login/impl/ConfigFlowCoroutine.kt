/*
 * Resolves a LoginVM for the activity and feeds its user config flow into the producer channel
 * through ConfigFlowCollector. configFlowBlock launches this in lifecycleScope and cancels it when
 * the channel closes.
 */
package com.garrivik.business_login.impl

import androidx.appcompat.app.AppCompatActivity
import com.garrivik.business_login.viewmodel.LoginVM
import com.garrivik.lib_service.http.resp.MessageNotify
import kotlinx.coroutines.channels.ProducerScope

suspend fun configFlowCoroutine(
    activity: AppCompatActivity,
    scope: ProducerScope<MessageNotify?>
) {
    val viewModel: LoginVM by lazy(LazyThreadSafetyMode.NONE, ConfigFlowLoginVMProvider(activity, null, null, null))
    viewModel.getUserConfigFlow().collect(ConfigFlowCollector(scope))
}
