package com.garrivik.business_login.impl

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.garrivik.lib_service.http.resp.MessageNotify
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

suspend fun ProducerScope<MessageNotify?>.configFlowBlock(
    activity: AppCompatActivity,
) {
    // The collector runs in lifecycleScope, not under this producer, so it is cancelled explicitly
    // when the channel closes.
    val job = activity.lifecycleScope.launch {
        configFlowCoroutine(activity, this@configFlowBlock)
    }
    // Keeps the channel open until the consumer cancels.
    awaitClose { job.cancel() }
}
