/*
 * Offers delete and cancel actions in a bottom popup, with both labels looked up through
 * I18nTextFinder. Delete runs deleteCallback before dismissing, so the caller acts while the popup
 * is still showing. Cancel only dismisses.
 */
package com.garrivik.business_home.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class CollectionDeletePopup(
    context: Context,
    val deleteCallback: () -> Unit
) : BottomPopupView(context) {
    
    override fun getImplLayoutId(): Int {
        return R.layout.popup_collection_action2
    }
    
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvDel).text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "delete"
        )
        findViewById<TextView>(R.id.tvCancel).text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "cancel"
        )
        // The click target is the viewDel container rather than the tvDel label.
        findViewById<View>(R.id.viewDel).setOnClickListener {
            deleteCallback.invoke()
            dismiss()
        }
        findViewById<View>(R.id.flCancel).setOnClickListener {
            dismiss()
        }
    }
}
