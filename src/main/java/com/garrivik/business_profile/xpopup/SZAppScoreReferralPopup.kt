/*
 * Shows a centered dialog with four strings passed in by the caller, and lets the user copy the
 * url to the clipboard. The base popup inflates the layout named by getImplLayoutId, and then
 * onCreate fills its views and sets their click handlers. Copying shows a localized toast and
 * leaves the dialog open, while the close icon dismisses it.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ClipboardUtils
import com.garrivik.business_profile.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.CenterPopupView

class SZAppScoreReferralPopup(context: Context,
    val title: String,
    val content: String,
    val des: String,
    val url: String) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_sz_app_score2
    }

    /**
     * Upper bound on the dialog width: 270 dp, passed through getDp and truncated to Int.
     */
    override fun getMaxWidth(): Int {
        return (getDp(270)).toInt()
    }

    override fun onCreate() {
        super.onCreate()

        val ivClose = findViewById<View>(R.id.ivClose)
        ivClose.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvContent).text = content
        // The copy field shows the raw url, which is the same string put on the clipboard when
        // tvSure is tapped.
        findViewById<TextView>(R.id.tvCopy).text = url
        findViewById<TextView>(R.id.tvDes).text = des
        findViewById<TextView>(R.id.tvSure).text = I18nTextFinder.findText(BaseApplication.getInstance()!!,"scoreTitle36")
        // Copies url and confirms with a toast, but does not call dismiss, so the user can copy
        // again.
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            ClipboardUtils.copyText(url)
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!,"scoreTitle41"))

        }

    }
}
