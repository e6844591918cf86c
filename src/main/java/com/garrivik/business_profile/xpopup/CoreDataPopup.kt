/*
 * Centered dialog, 248dp wide, showing a translated heading above caller-supplied text in a
 * scrollable body; the cancel icon closes it.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import com.garrivik.business_profile.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.CenterPopupView

class CoreDataPopup(context: Context, val content: String) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_core_data
    }

    override fun getPopupWidth(): Int {
        return 248.dp.toInt()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv1).text = I18nTextFinder.findText(BaseApplication.instance!!,"app_analytics_list_Indicator_methodology")
        val tvContent = findViewById<TextView>(R.id.tvContent)
        // The text view scrolls on its own, so long `content` stays inside the fixed-width dialog.
        tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        tvContent.text = content
        findViewById<View>(R.id.ivCancel).setOnClickListener {
            dismiss()
        }
    }
}
