/*
 * Shows a bottom popup for one model with collect, report and cancel entries. The collect label
 * switches on the entity's printAdded flag between a remove-collection text and a collect text.
 * Collect and report run their callbacks and then dismiss, while cancel only dismisses.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.garrivik.business_profile.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

class ModelActionPopup(
    context: Context,
    val modelEntity: SZModelEntity,
    val reportCallback: () -> Unit,
    val collectCallback: () -> Unit

) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_collection_action
    }

    override fun onCreate() {
        super.onCreate()
        // printAdded true picks the remove-collection key; the callback does not receive the flag,
        // so the caller decides what a tap does.
        findViewById<TextView>(R.id.tvCollect).text = I18nTextFinder.findText(BaseApplication.getInstance()!!,
            if (modelEntity.printAdded) "web_homepage_model_list_model_tab_published_no_collect" else "app_web_homepage_model_list_model_tab_published_collect")
        findViewById<TextView>(R.id.tvReport).text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_other_model_report")
        findViewById<TextView>(R.id.tvCancel).text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "cancel")
        findViewById<View>(R.id.flCollect).setOnClickListener {
            collectCallback.invoke()
            dismiss()
        }
        findViewById<View>(R.id.flReport).setOnClickListener {
            reportCallback.invoke()
            dismiss()
        }
        findViewById<View>(R.id.flCancel).setOnClickListener {
            dismiss()
        }
    }
}
