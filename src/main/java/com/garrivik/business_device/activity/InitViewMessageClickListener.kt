package com.garrivik.business_device.activity

import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.router.BusinessRoute

/**
 * The 300 ms debounce stops a double tap from routing to /device/message twice.
 */
class InitViewMessageClickListener : ClickUtils.OnDebouncingClickListener(300L) {
    override fun onDebouncingClick(v: View?) {
        BusinessRoute.route("/device/message")
    }
}
