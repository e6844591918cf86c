/*
 * Bottom sheet for a print-list entry that offers two actions, add or remove print and report.
 * Each tap hands off to its callback and then dismisses the popup, leaving the actual work to the
 * caller.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

import com.garrivik.business_profile.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

class ProfilePrintListActionPopup(
    context: Context,
    val modelEntity: ModelEntity,
    val addPrintCallback: () -> Unit,
    val reportCallback: () -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_profile_print_list_action
    }

    override fun onCreate() {
        super.onCreate()
        val flAdd = findViewById<FrameLayout>(R.id.flAdd)
        val tvAddPrint = findViewById<TextView>(R.id.tvAddPrint)
        // When printAdded is true the row shows the remove label; when it is false or null it
        // shows the add label, matching the model action sheet.
        tvAddPrint.text = if (modelEntity.printAdded == true) I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "web_homepage_model_list_model_tab_published_no_collect"
        ) else I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_web_homepage_model_list_model_tab_published_collect"
            )
        flAdd.setOnClickListener {
            addPrintCallback.invoke()
            dismiss()
        }

        // The cancel-named row is relabelled as report and wired to reportCallback, so it does
        // more than close the sheet.
        findViewById<TextView>(R.id.tvCancel).text =  I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_web_homepage_other_model_report"
        )
        findViewById<FrameLayout>(R.id.flCancel).setOnClickListener {
            reportCallback.invoke()
            dismiss()
        }



    }
}
