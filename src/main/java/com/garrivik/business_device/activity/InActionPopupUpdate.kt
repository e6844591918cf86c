package com.garrivik.business_device.activity

import androidx.lifecycle.lifecycleScope
import com.garrivik.lib_service.http.resp.SZMaterial
import kotlinx.coroutines.launch

class InActionPopupUpdate(private val activity: SeriesUPrintActivity,private val v1: String, private val v2: String) : () -> Unit {
    override fun invoke() {
        launchUpdate()
    }

    private fun launchUpdate() {
        // Runs on the main thread via lifecycleScope and is cancelled if the activity is
        // destroyed. selectedIndex is read when this runs, and that item must be an SZMaterial or
        // the cast throws.
        activity.lifecycleScope.launch {
            (activity.uAdapter.list[activity.selectedIndex] as SZMaterial).materialName = v1
            (activity.uAdapter.list[activity.selectedIndex] as SZMaterial).materialColor = v2
            activity.uAdapter.notifyItemChanged(activity.selectedIndex)
            activity.hideLoading()
        }
    }

}
