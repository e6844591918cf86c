package com.garrivik.business_device.activity

import androidx.lifecycle.lifecycleScope
import com.garrivik.lib_service.http.resp.SZMaterial
import kotlinx.coroutines.launch

class InitConfigMaterialListener(private val activity: SeriesUPrintActivity,private val index: Int) : (String, String) -> Unit {
    override fun invoke(v1: String, v2: String) {
        // Loading is shown first. Both setMaterials callbacks hide it, and the success one updates
        // the row first.
        activity.showLoading()
        if (activity.viewModel.hasMs) {
            activity.viewModel.setMaterials(index, v1, v2,
                {
                    // Writes to the row at selectedIndex as read when this coroutine runs.
                    activity.lifecycleScope.launch {
                        (activity.uAdapter.list[activity.selectedIndex] as SZMaterial).materialName = v1
                        (activity.uAdapter.list[activity.selectedIndex] as SZMaterial).materialColor = v2
                        activity.uAdapter.notifyItemChanged(activity.selectedIndex)
                        activity.hideLoading()
                    }
                }) {
                activity.lifecycleScope.launch {
                    activity.hideLoading()
                }
            }
        } else {
            activity.viewModel.setExternalCase(v1, v2)
        }
    }
}
