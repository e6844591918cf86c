/*
 * Fills a centred XPopup confirm dialog from its constructor values. The layout comes from
 * getImplLayoutId, and onCreate sets the title, content and both button labels. An empty title
 * hides its row. Missing button labels are resolved through DynamicI18n by key, with the bundled
 * string resource passed as the fallback argument. Either button runs its action first and then
 * dismisses the popup.
 */
package com.garrivik.lib_common.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_resource.R
import com.lxj.xpopup.core.CenterPopupView

class ConfirmPopup(
    context: Context,
    val title: String,
    val content: String = "",
    val sureText: String? = null,
    val cancelText: String? = null,
    val hideCancel: Boolean = false,
    val sureAction: () -> Unit,
    val cancelAction: (() -> Unit)? = null,
    val limitLines: Boolean = true, // 是否限制文本行数
    val maxLines: Int = 3, // 显示行数限制
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.view_alert_layout
    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvContent = findViewById<TextView>(R.id.tvContent)
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        tvTitle.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
        tvTitle.text = title
        tvContent.text = content
        // Without a button text (left out or handed null) the button shows its default word.
        tvConfirm.text = sureText ?: DynamicI18n.resolve("sure", context.getString(R.string.sure))
        tvCancel.text = cancelText ?: DynamicI18n.resolve("cancel", context.getString(R.string.cancel))
        // 限制文本行数逻辑
        if (limitLines) {
            // setLines fixes the height at exactly maxLines, so short content still takes up that
            // many lines. Longer content is cut with an ellipsis at the end.
            tvContent.setLines(maxLines)
            tvContent.ellipsize = TextUtils.TruncateAt.END
        }
        // Once the button is gone, cancelAction can no longer be triggered from this popup.
        if (hideCancel) {
            tvCancel.visibility = View.GONE
        }
        // sureAction runs before dismiss, so an exception thrown from it skips the dismiss.
        tvConfirm.setOnClickListener {
            sureAction()
            dismiss()
        }
        tvCancel.setOnClickListener {
            cancelAction?.invoke()
            dismiss()
        }
    }
}
