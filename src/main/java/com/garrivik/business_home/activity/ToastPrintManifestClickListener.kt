/*
 * Hides the activity's custom toast, then routes to the print manifest page.
 */
package com.garrivik.business_home.activity

import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.router.BusinessRoute

internal class ToastPrintManifestClickListener(
    private val activity: ModelSearchActivity
) : ClickUtils.OnDebouncingClickListener(300L) {
    /**
     * The base class drops clicks arriving within 300 ms of the previous one.
     */
    override fun onDebouncingClick(v: View) {
        activity.customToast.hideToast()
        BusinessRoute.route("/home/printManifest")
    }
}
