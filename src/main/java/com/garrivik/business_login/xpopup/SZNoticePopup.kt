/*
 * Shows a notice event in a centered XPopup with the same layout, labels and button behaviour as
 * SZNoticeDialog, but sets its size through getPopupWidth instead of window attributes.
 */
package com.garrivik.business_login.xpopup

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.business_login.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_service.event.NoticeEvent
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.CenterPopupView
import kotlin.system.exitProcess

@SuppressLint("ViewConstructor")
class SZNoticePopup(
    context: Context, val event: NoticeEvent,
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_sz_notice
    }

    override fun getPopupWidth(): Int {
        // Width is the screen width less getDp(64) truncated to Int; with a 1080 screen and
        // getDp(64) returning 192.0, the popup is 888 wide.
        return ScreenUtils.getScreenWidth() - getDp(64).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvContent = findViewById<TextView>(R.id.tvContent)
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        // The views are used without null checks, so the layout must contain tvTitle, tvContent
        // and tvConfirm.
        tvTitle.text = event.title
        tvContent.text = event.content
        tvConfirm.text =
            if (event.type != "mandatory_update_notice") I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "sure"
            )
            else I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_roll_back_message_button")

        tvConfirm.setOnClickListener {
            // ActivityStack.finishAllActivities runs before exitProcess(0), so the activities are
            // closed before the process ends.
            if (event.type == "mandatory_update_notice") {
                ActivityStack.finishAllActivities()
                exitProcess(0)
            } else {
                dismiss()
            }
        }
    }
}
