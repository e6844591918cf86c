/*
 * Shows a centred dialog that reports a likes count inside a localized title, with one localized
 * button that closes it.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.widget.TextView

import com.garrivik.business_profile.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.CenterPopupView

class PraisePopup(context: Context, val num: String): CenterPopupView(context)  {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_praise
    }

    override fun onCreate() {
        super.onCreate()
        // Each "{number}" placeholder in the localized template is replaced by num exactly as
        // passed, so "{number}" becomes "12" for num "12". A template without the placeholder is
        // shown unchanged.
        findViewById<TextView>(R.id.tv).text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_me_likes_popup_title")
                .replace("{number}", num)
        findViewById<TextView>(R.id.tvKnown).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvKnown).text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_me_likes_popup_ok")
    }
}
