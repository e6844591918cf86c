package com.garrivik.business_home.popup

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.garrivik.business_home.R
import com.garrivik.business_home.viewmodel.CommentListVM
import com.garrivik.business_home.viewmodel.CommentVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.req.ReplyParam
import com.garrivik.lib_service.http.resp.CommentItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

/**
 * Bottom input for a reply to a comment ([replyId] null) or to a reply of it. Sending hands a
 * [ReplyParam] to [callback] and closes; an empty text is not sent. [item] is the comment or reply
 * answered, whose author is shown in the title.
 */
class ReplyInputPopup(
    context: Context,
    val type: Int,
    val commentVm: CommentVM?,
    val item: CommentItem?,
    val commentListVm: CommentListVM?,
    val commentId: String,
    val replyId: String?,
    val callback: (ReplyParam) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_comment_input

    override fun onCreate() {
        super.onCreate()
        val app = BaseApplication.instance!!
        val reply = I18nTextFinder.findText(app, "all_model_detail_comments_reply")
        findViewById<TextView>(R.id.tvTitle).text = item?.let { "$reply @${it.userInfo.name}" } ?: reply
        val etContent = findViewById<EditText>(R.id.etContent)
        etContent.hint = I18nTextFinder.findText(app, "all_model_detail_comments_tips")
        val tvSend = findViewById<TextView>(R.id.tvSend)
        tvSend.text = I18nTextFinder.findText(app, "all_model_detail_comments_publish_btn")
        tvSend.setOnClickListener {
            val content = etContent.text.toString().trim()
            if (content.isEmpty()) return@setOnClickListener
            callback(ReplyParam(replyId, commentId, content, emptyList()))
            dismiss()
        }
    }
}
