/*
 * Fills the layout's title and content views with the constructor texts. It gives the confirm
 * button a label looked up by key through the application instance. The width cap is getDp(270)
 * truncated to whole pixels.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.view.View
import android.widget.TextView

import com.garrivik.business_profile.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.CenterPopupView

/**
 * Centre popup that shows a title and a text; the close icon and the confirm button dismiss it.
 */
class SZAppScoreTipPopup(context: Context,
    val title: String,
    val content: String) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_sz_app_score
    }

    override fun getMaxWidth(): Int {
        return (getDp(270)).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvContent).text = content
        // The !! makes onCreate throw if BaseApplication has no instance yet.
        findViewById<TextView>(R.id.tvSure).text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "scoreTitle36")
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            dismiss()
        }
    }
}
