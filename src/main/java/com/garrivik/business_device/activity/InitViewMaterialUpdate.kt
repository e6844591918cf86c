package com.garrivik.business_device.activity

import androidx.lifecycle.lifecycleScope
import com.garrivik.lib_service.http.resp.SZMaterial
import kotlinx.coroutines.launch

class InitViewMaterialUpdate(private val activity: SeriesUPrintActivity,private val v1: String, private val v2: String) : () -> Unit {
    override fun invoke() {
        launchUpdate()

    }

    private fun launchUpdate() {
        activity.lifecycleScope.launch {
            // Loading is hidden before the row changes. The item at selectedIndex must be an
            // SZMaterial or the cast throws.
            activity.hideLoading()
            (activity.uAdapter.list[activity.selectedIndex] as SZMaterial).materialName = v1
            (activity.uAdapter.list[activity.selectedIndex] as SZMaterial).materialColor = v2
            activity.uAdapter.notifyItemChanged(activity.selectedIndex)
        }
    }
}
