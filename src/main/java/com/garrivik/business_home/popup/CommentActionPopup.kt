/*
 * Builds a bottom sheet with up to two action rows plus a cancel row, and reports the chosen
 * action through callback before closing. An extra delete row (fl0 with its divider view0) appears
 * only when isCreator is true, while the main row (flAction) shows report or delete according to
 * type. Labels come from I18nTextFinder, which needs BaseApplication.instance to be set.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.view.DrawableTextView
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

class CommentActionPopup(
    context: Context,
    val isCreator: Boolean = false,
    val type: Type = Type.REPORT,
    val callback: (Type) -> Unit
) : BottomPopupView(context) {

    enum class Type {
        REPORT, DELETE
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_comment_action
    }

    override fun onCreate() {
        super.onCreate()

        // This label is set again in the when below for both REPORT and non-creator DELETE; for a
        // creator with DELETE, its row is hidden instead.
        findViewById<TextView>(R.id.tvAction).text =
            I18nTextFinder.findText(BaseApplication.instance!!, "all_model_detail_report_btn")

        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        tvCancel.text =
            I18nTextFinder.findText(BaseApplication.instance!!, "cancel")

        val fl0 = findViewById<FrameLayout>(R.id.fl0)
        val view0 = findViewById<View>(R.id.view0)
        val tvAction0 = findViewById<DrawableTextView>(R.id.tvAction0)
        // For a creator, this row always sends Type.DELETE, whatever type was passed in.
        if (isCreator) {
            fl0.visibility = View.VISIBLE
            view0.visibility = View.VISIBLE
            tvAction0.text = I18nTextFinder.findText(BaseApplication.instance!!, "delete")
            tvAction0.setMLeftDrawable(com.garrivik.lib_resource.R.mipmap.icon_comment_delete)
            tvAction0.setTextColor(context.getColor(com.garrivik.lib_resource.R.color.color_FF4D4D))
            fl0.setOnClickListener {
                callback.invoke(Type.DELETE)
                dismiss()
            }
        } else {
            fl0.visibility = View.GONE
            view0.visibility = View.GONE
        }

        val tvAction = findViewById<DrawableTextView>(R.id.tvAction)
        when (type) {
            Type.REPORT -> {
                tvAction.text =
                    I18nTextFinder.findText(BaseApplication.instance!!, "all_report_page_title")
                tvAction.setMLeftDrawable(com.garrivik.lib_resource.R.mipmap.icon_comment_report)
                tvAction.setTextColor(context.getColor(com.garrivik.lib_resource.R.color.black333))
            }

            Type.DELETE -> {
                // With isCreator true and type DELETE, both rows would offer delete, so the main
                // row and the divider are hidden. The early return skips the flAction listener,
                // leaving only cancel wired through tvCancel.
                if (isCreator) {
                    // 上面二级菜单已经有删除
                    findViewById<View>(R.id.flAction).visibility = View.GONE
                    view0.visibility = View.GONE
                    tvCancel.setOnClickListener { dismiss() }
                    return
                }
                tvAction.text = I18nTextFinder.findText(BaseApplication.instance!!, "delete")
                tvAction.setMLeftDrawable(com.garrivik.lib_resource.R.mipmap.icon_comment_delete)
                tvAction.setTextColor(context.getColor(com.garrivik.lib_resource.R.color.color_FF4D4D))
            }
        }
        // Reached only when flAction stays visible. It sends the constructor's type, so a
        // non-creator with DELETE gets Type.DELETE and the default gets Type.REPORT.
        findViewById<View>(R.id.flAction).setOnClickListener {
            callback.invoke(type)
            dismiss()
        }
        findViewById<View>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }
}
