/*
 * Shows a centered notice with scrollable translated text, a checkbox and one confirm button.
 * Pressing confirm stores a flag in SpUtil only when the box is ticked, and then always closes the
 * popup.
 */
package com.garrivik.business_login.xpopup

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.widget.CheckBox
import android.widget.TextView

import com.garrivik.business_login.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.CenterPopupView

class SZUpdateAllPopup(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_update_all
    }

    /**
     * This caps the popup width at 270 dp, converted to pixels through getDp.
     */
    override fun getMaxWidth(): Int {
        return getDp(270).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        val cb = findViewById<CheckBox>(R.id.cb)
        cb.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "phoneLoginTitle13")
        val tv = findViewById<TextView>(R.id.tv)
        tv.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_first_time_start_message")
        // ScrollingMovementMethod lets long message text scroll inside the TextView instead of
        // being cut off.
        tv.movementMethod = ScrollingMovementMethod.getInstance()
        val tvSure = findViewById<TextView>(R.id.tvSure)
        tvSure.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "sure")

        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            // Only true is ever written, so leaving the box unticked keeps whatever value the key
            // already had.
            if (cb.isChecked) {
                SpUtil.put("kUpdateAllSoftwareKey", true)
            }
            dismiss()
        }
    }
}
