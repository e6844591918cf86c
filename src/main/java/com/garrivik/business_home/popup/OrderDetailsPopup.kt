/*
 * Shows a bottom sheet that sums up an order. It has localized title, total-label and checkout
 * texts, displays the discount and total strings supplied by the caller, and has a checkout button
 * that runs onCheckout and then closes the sheet.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.widget.TextView

import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

class OrderDetailsPopup(
    context: Context,
    private val discountText: String,
    private val totalText: String,
    private val currency: String,
    private val onCheckout: () -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_order_details
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_orca_mall_1_Order")
        findViewById<TextView>(R.id.tvTotalLabel).text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_orca_mall_1_Total")
        findViewById<TextView>(R.id.tvCheckout).text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_orca_mall_checkout")
        // The discount is shown exactly as given, with no currency prefix, unlike the total.
        findViewById<TextView>(R.id.tvDiscount).text = discountText
        // Joined with one space; for example, currency USD and totalText 12.50 show as USD 12.50,
        // with no number formatting here.
        findViewById<TextView>(R.id.tvTotalAmount).text = "$currency $totalText"
        findViewById<TextView>(R.id.tvCheckout).setOnClickListener {
            // The callback runs before dismiss is requested.
            onCheckout()
            dismiss()
        }
    }
}
