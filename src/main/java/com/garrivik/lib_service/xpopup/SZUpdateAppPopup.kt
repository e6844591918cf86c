/*
 * Centered XPopup dialog that announces an available app version from a VersionDetailModel.
 * onCreate localizes the button labels and title through I18nTextFinder, picks the changelog whose
 * language matches the current locale, and wires both buttons. When force_update is 1 the cancel
 * button is hidden and confirm runs the callback without dismissing, so neither button closes the
 * dialog; otherwise cancel records the version in SpUtil before closing, and confirm runs the
 * callback and then dismisses.
 */
package com.garrivik.lib_service.xpopup

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.R
import com.garrivik.lib_service.http.resp.VersionDetailModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.CenterPopupView

class SZUpdateAppPopup(
    context: Context,
    private val detail: VersionDetailModel,
    private val callback: () -> Unit
) : CenterPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.popup_sz_update_app
    }

    override fun getPopupWidth(): Int {
        // Leaves 32dp on each side; on a 1080px-wide screen at density 3 the width is 1080 - 192 =
        // 888px.
        return ScreenUtils.getScreenWidth() - 64.dp.toInt()
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvContent = findViewById<TextView>(R.id.tvContent)
        findViewById<TextView>(R.id.tvCancel).text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "check_version_cancel")
        findViewById<TextView>(R.id.tvSure).text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "check_version_update")

        tvContent?.movementMethod = ScrollingMovementMethod.getInstance()
        findViewById<View>(R.id.tvCancel).isVisible = detail.force_update != 1

        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            // Stores true under the version string as key, then closes.
            SpUtil.put(detail.version, true)
            dismiss()
        }

        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            callback()
            if (detail.force_update != 1) {
                dismiss()
            }

        }
        // Replaces the {version} placeholder in the localized title with the offered version,
        // matching case exactly.
        tvTitle.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "check_version_title").replace("{version}", detail.version, false)

        // Uses contains rather than equality, so the first entry whose language field includes the
        // current language code wins; a null detail list, no match or a null changelist all yield
        // an empty body.
        val changelist = detail.detail?.firstOrNull {
            it.language.contains(LocaleHelper.getCurrentLanguage())
        }?.changelist?:""
        tvContent?.text = changelist
    }
}
