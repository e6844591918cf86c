/*
 * Shows a bottom popup with localized print and delete entries; tapping either entry runs the
 * matching caller-supplied callback and then closes the popup.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.garrivik.business_profile.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

class HistoryPrintActionPopup(
    context: Context,
    val printCallback: () -> Unit,
    val deleteCallback: () -> Unit

) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_history_print_more_action
    }

    override fun onCreate() {
        // Labels are looked up by key from the application context when the popup is created, and
        // getInstance() is force-unwrapped, so it must be non-null by then.
        findViewById<TextView>(R.id.tvPrint).text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_history_print_print_btn")
        findViewById<TextView>(R.id.tvDelete).text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_model_list_model_tab_published_delet")
        findViewById<View>(R.id.flPrint).setOnClickListener {
            printCallback.invoke()
            // The callback runs before dismiss(), so it fires while the popup is still showing.
            dismiss()
        }
        findViewById<View>(R.id.flDelete).setOnClickListener {
            deleteCallback.invoke()
            dismiss()
        }
    }
}
