/*
 * Adjusts drawBinding rows from system config. The country code decides whether the shop cart row
 * shows, and isSelect then picks the backgrounds of the print-rate row and, outside CN, the
 * data-center row.
 */
package com.garrivik.business_login.activity

import android.view.View
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SystemConfigModel

internal class MainActivityShopConfig(
    private val activity: MainActivity,
    private val isSelect: Boolean,
) : (SystemConfigModel?) -> Unit {
    override fun invoke(model: SystemConfigModel?) {
        // A null model or any missing level of the chain falls back to "US", so only an explicit
        // "CN" hides the cart.
        val language = model?.system?.locationConfig?.countryCode ?: "US"
        val isInChina = language == "CN"
        // Example: countryCode "CN" with isSelect false hides the cart and gives print-rate the
        // rounded bottom-corner shape. With isSelect true, print-rate is white instead.
        if (isInChina) {
            activity.binding.drawBinding.rlShopCart.visibility = View.GONE
            if (isSelect) {
                activity.binding.drawBinding.rlPrintRate.setBackgroundResource(R.color.white)
            } else {
                activity.binding.drawBinding.rlPrintRate.setBackgroundResource(R.drawable.shape_rectangle_corners_bottom_8)
            }
        } else {
            activity.binding.drawBinding.rlShopCart.visibility = View.VISIBLE
            // Outside CN, print-rate is white in both branches, and the data-center row is changed
            // only when isSelect is true.
            if (isSelect) {
                activity.binding.drawBinding.rlDataCenter.setBackgroundResource(R.color.white)
                activity.binding.drawBinding.rlPrintRate.setBackgroundResource(R.color.white)
            } else {
                activity.binding.drawBinding.rlPrintRate.setBackgroundResource(R.color.white)
            }
        }
    }
}
