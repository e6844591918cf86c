/*
 * Shows a centered confirmation dialog whose title, body and two button labels are looked up by
 * key through I18nTextFinder. Confirming runs the caller's callback and then dismisses the dialog.
 * Cancelling dismisses without running it.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.business_profile.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.CenterPopupView

class SZShopifyAlertPopup(context: Context, val callback: () -> Unit) : CenterPopupView(context) {
    /**
     * Width is the screen width minus 50 dp, which leaves a margin on both sides. For example, on
     * a 1080 px screen where getDp(50) yields 150, the dialog is 930 px wide.
     */
    override fun getPopupWidth(): Int {
        return (ScreenUtils.getScreenWidth() - getDp(50)).toInt()
    }

    /**
     * This layout must contain tvTitle, tvContent, tvSure and tvCancel, because onCreate looks up
     * each one.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.popup_sz_score_agreement
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tvTitle).text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!,
                "mineTitle9"
            )
        findViewById<TextView>(R.id.tvContent).text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!,
                "mineTitle10"
            )
        findViewById<TextView>(R.id.tvSure).text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!,
                "mineTitle11"
            )
        findViewById<TextView>(R.id.tvCancel).text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!,
                "mineTitle12"
            )
        // callback runs before dismiss, so the caller's action starts while the dialog is still on
        // screen.
        findViewById<View>(R.id.tvSure).setOnClickListener {
            callback()
            dismiss()
        }
        findViewById<View>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }
}
