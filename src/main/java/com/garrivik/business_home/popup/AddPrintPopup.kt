/*
 * Attached popup, three fifths of the screen wide, that shows a localized printing tip and stores
 * false under kIsShowAddPrint in SpUtil every time it is shown.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.AttachPopupView

class AddPrintPopup(context: Context) : AttachPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_add_print
    }

    override fun getPopupWidth(): Int {
        // Integer arithmetic: a 1080-pixel screen gives 1080 * 3 / 5 = 648.
        return ScreenUtils.getScreenWidth() * 3 / 5
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tv).setText(
            I18nTextFinder.findText(
                BaseApplication.instance!!, "flashmaker_home_model_printing_tips"
            )
        )
    }

    override fun onShow() {
        super.onShow()
        SpUtil.put("kIsShowAddPrint", false)
    }
}
