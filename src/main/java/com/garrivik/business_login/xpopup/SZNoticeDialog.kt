/*
 * Shows a notice event as a full-width AlertDialog with a title, a body and one button. For events
 * whose type is mandatory_update_notice, the button closes every activity and ends the process,
 * and the dialog cannot be cancelled. Any other type only dismisses the dialog.
 */
package com.garrivik.business_login.xpopup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garrivik.business_login.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_service.event.NoticeEvent
import com.garrivik.lib_service.i18n.I18nTextFinder
import kotlin.system.exitProcess

class SZNoticeDialog(context: Context, val event: NoticeEvent) :
    AlertDialog(context, android.R.style.Theme_Dialog) {


    override fun onCreate(savedInstanceState: Bundle?) {
        // the notice shows its own title: the dialog window has none
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        // requestWindowFeature runs before setContentView because window features cannot be
        // requested once content has been added.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.popup_sz_notice)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvContent = findViewById<TextView>(R.id.tvContent)
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        // The views are read with safe calls, so a layout missing one of these ids leaves that
        // text unset instead of throwing.
        tvTitle?.text = event.title
        tvContent?.text = event.content
        // The label text comes from I18nTextFinder: key sure for normal notices,
        // app_roll_back_message_button for mandatory ones.
        tvConfirm?.text =
            if (event.type != "mandatory_update_notice") I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "sure"
            )
            else I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_roll_back_message_button")

        tvConfirm?.setOnClickListener {
            if (event.type == "mandatory_update_notice") {
                ActivityStack.finishAllActivities()
                exitProcess(0)
            } else {
                dismiss()
            }
        }

        // 设置样式
        setupWindow()
    }

    private fun setupWindow() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = WindowManager.LayoutParams()
            // Starting from a copy of the current attributes keeps every other window setting and
            // changes only width and height.
            params.copyFrom(it.attributes)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = params
            it.setGravity(Gravity.CENTER)
        }

        // 强制更新通知时点击外部不可关闭
        setCanceledOnTouchOutside(event.type != "mandatory_update_notice")

        // 强制更新通知时不可取消
        setCancelable(event.type != "mandatory_update_notice")
    }
}
