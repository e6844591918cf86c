package com.garrivik.business_device.activity

import android.view.View
import com.blankj.utilcode.util.ClickUtils
import kotlin.jvm.internal.Ref

/**
 * Debounced at 300 ms. canCancel is a shared Ref, so its value at click time decides whether
 * anything happens.
 */
class InitDataCancelClickListener1(private val canCancel: Ref.BooleanRef,private val activity: SeriesUPrintActivity) : ClickUtils.OnDebouncingClickListener(300L) {
    override fun onDebouncingClick(v: View?) {
        if (canCancel.element) {
            // hasMs picks cancelling the selected slot over cancelling the external case.
            if (activity.viewModel.hasMs) {
                activity.viewModel.materialCancelAction(activity.viewModel.selectIndex)
            } else {
                activity.viewModel.externalCaseCancelAction()
            }
        }
    }
}
