/*
 * Presents a bottom sheet with a localized report action and a cancel button. Tapping the report
 * row runs the caller's callback and then dismisses the sheet. Cancel only dismisses, without
 * calling the callback.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrivik.business_profile.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

class SZModelDetailReportPopup(context: Context, val callback: ()-> Unit) : BottomPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.popup_model_detail_report
    }

    override fun onCreate() {
        super.onCreate()
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        val tvReport = findViewById<TextView>(R.id.tvReport)
        tvReport.text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!,
                "all_thirdparty_model_page_more_report_btn"
            )
        tvCancel.text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!,
                "cancel"
            )
        // The listener sits on the whole clReport container rather than on tvReport. callback runs
        // before dismiss, so it executes while the sheet is still showing.
        findViewById<ConstraintLayout>(R.id.clReport).setOnClickListener {
            callback()
            dismiss()
        }
        tvCancel.setOnClickListener { dismiss() }
    }
}
