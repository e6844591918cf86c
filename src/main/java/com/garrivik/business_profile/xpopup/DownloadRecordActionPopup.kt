/*
 * Bottom action sheet with a delete row and a cancel row. Tapping delete runs callback and then
 * dismisses, while tapping cancel only dismisses. Labels are looked up by key through
 * I18nTextFinder in onCreate.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.garrivik.business_profile.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

class DownloadRecordActionPopup(context: Context,val callback: () -> Unit) :
    BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_download_more_action
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.tvDelete).text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_homepage_model_list_model_tab_published_delet")
        findViewById<TextView>(R.id.tvCancel).text = I18nTextFinder.findText(BaseApplication.instance!!,"cancel")
        // The click targets are the flDelete and flCancel containers, not the text views whose
        // labels are set above.
        findViewById<View>(R.id.flDelete).setOnClickListener {
            callback()
            dismiss()
        }
        findViewById<View>(R.id.flCancel).setOnClickListener {
            dismiss()
        }
    }
}
