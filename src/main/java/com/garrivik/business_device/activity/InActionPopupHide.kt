package com.garrivik.business_device.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class InActionPopupHide(private val activity: SeriesUPrintActivity) : () -> Unit {
    override fun invoke() {
        launchHide()

    }

    private fun launchHide() {
        // Posted to lifecycleScope so hideLoading runs on the main thread.
        activity.lifecycleScope.launch {
            activity.hideLoading()
        }
    }
}
