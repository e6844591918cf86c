package com.garrivik.business_device.activity

import android.view.View
import com.blankj.utilcode.util.ClickUtils
import kotlin.jvm.internal.Ref

/**
 * Same as InitDataCancelClickListener1: a 300 ms debounce, and the shared canCancel flag is read
 * at click time.
 */
class InitDataCancelClickListener2(private val canCancel: Ref.BooleanRef,private val activity: SeriesUPrintActivity) : ClickUtils.OnDebouncingClickListener(300L) {
    override fun onDebouncingClick(v: View?) {
        if (canCancel.element) {
            // hasMs picks the selected slot's cancel over the external-case cancel.
            if (activity.viewModel.hasMs) {
                activity.viewModel.materialCancelAction(activity.viewModel.selectIndex)
            } else {
                activity.viewModel.externalCaseCancelAction()
            }
        }
    }
}
