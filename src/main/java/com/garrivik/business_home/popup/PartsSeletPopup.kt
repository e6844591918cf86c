package com.garrivik.business_home.popup

import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.garrivik.business_home.R
import com.garrivik.business_home.stl.MeshInstance
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

/**
 * 零件选择弹窗：按构建根列出模型零件，勾选后确认，回调返回更新了 select 的零件列表。
 */
class PartsSeletPopup(
    context: Context,
    private val parts: MutableList<MeshInstance>,
    private val callback: (List<MeshInstance>) -> Unit,
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_parts_select

    private fun text(key: String) = I18nTextFinder.findText(BaseApplication.instance!!, key)

    override fun onCreate() {
        super.onCreate()
        val root = popupImplView as LinearLayout
        root.addView(TextView(context).apply { text = text("app_3dpreview_page_model_parts_popup_title") })
        // 同一构建根的多个实例共用一个勾选项
        val groups = parts.groupBy { it.buildRootObjectId }
        val checks = groups.map { (rootId, list) ->
            CheckBox(context).apply {
                text = list.first().name ?: rootId.toString()
                isChecked = list.any { it.select }
                root.addView(this)
            }
        }
        root.addView(TextView(context).apply {
            text = text("app_3dpreview_page_model_parts_popup_confirm")
            setOnClickListener {
                groups.values.forEachIndexed { i, list -> list.forEach { it.select = checks[i].isChecked } }
                if (parts.none { it.select }) return@setOnClickListener
                dismiss()
                callback(parts)
            }
        })
    }
}
