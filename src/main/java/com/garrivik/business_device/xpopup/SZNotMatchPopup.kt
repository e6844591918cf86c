/*
 * Centred dialog telling the user that the device and app versions do not match. The title and
 * message are chosen from the upgrade status, and all texts are looked up through I18nTextFinder
 * by key. Its only action, the confirm button, closes it.
 */
package com.garrivik.business_device.xpopup

import android.content.Context
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.business_device.R
import com.garrivik.business_device.adapter.UpgradeStatus
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_service.http.resp.UpgradingInfo
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.CenterPopupView

class SZNotMatchPopup(context: Context, private val info: UpgradingInfo) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_devce_app_not_match
    }

    override fun getPopupWidth(): Int {
        // The width is the full screen width minus getDp(64), so the dialog is narrower than the
        // screen by that fixed amount on any screen size.
        return ScreenUtils.getScreenWidth() - getDp(64).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvContent = findViewById<TextView>(R.id.tvContent)
        // Only a status equal to UpgradeStatus.CLIENT's status gets the high-version texts. Every
        // other status, including unknown values, falls through to the low-version texts.
        if (info.status == UpgradeStatus.CLIENT.status) {
            tvTitle.text = I18nTextFinder.findText(BaseApplication.instance!!, "flashmaker_device_status_highversion")
            tvContent.text= I18nTextFinder.findText(BaseApplication.instance!!, "flashmaker_device_message_highversion")
        } else {
            tvTitle.text = I18nTextFinder.findText(BaseApplication.instance!!, "flashmaker_device_status_lowversion")
            tvContent.text = I18nTextFinder.findText(BaseApplication.instance!!, "flashmaker_device_message_lowversion")

        }
        val tvSure = findViewById<TextView>(R.id.tvSure)
        tvSure.text = I18nTextFinder.findText(BaseApplication.instance!!, "sure")
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            dismiss()
        }

    }
}
