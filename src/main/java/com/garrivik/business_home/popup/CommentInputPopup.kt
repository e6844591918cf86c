/*
 * Turns typed text into a ModelCommentParam and passes it to callback. The send click trims the
 * input, ignores empty text, calls callback and then closes the popup. Labels come from
 * I18nTextFinder keys. The title uses a key only when modelName is empty.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garrivik.business_home.R
import com.garrivik.business_home.viewmodel.CommentListVM
import com.garrivik.business_home.viewmodel.CommentVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.req.ModelCommentParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView
import com.willy.ratingbar.ScaleRatingBar

/**
 * Bottom input for a new comment on model [modelId]. With [canRate] the rating stars show and the
 * chosen rate goes into the [ModelCommentParam] handed to [callback]; an empty text is not sent.
 */
class CommentInputPopup(
    context: Context,
    val type: Int,
    val commentVm: CommentVM?,
    val commentListVm: CommentListVM?,
    val modelId: String,
    val callback: (ModelCommentParam) -> Unit,
    val canRate: Boolean = false,
    val modelName: String = ""
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_comment_input

    override fun onCreate() {
        super.onCreate()
        // BaseApplication.instance must be set, or the !! throws while the popup is being created.
        val app = BaseApplication.instance!!
        findViewById<TextView>(R.id.tvTitle).text =
            modelName.ifEmpty { I18nTextFinder.findText(app, "app_model_detail_comments_add_btn") }
        val ratingBar = findViewById<ScaleRatingBar>(R.id.ratingBar)
        ratingBar.visibility = if (canRate) View.VISIBLE else View.GONE
        val etContent = findViewById<EditText>(R.id.etContent)
        etContent.hint = I18nTextFinder.findText(app, "all_model_detail_comments_tips")
        val tvSend = findViewById<TextView>(R.id.tvSend)
        tvSend.text = I18nTextFinder.findText(app, "all_model_detail_comments_publish_btn")
        tvSend.setOnClickListener {
            val content = etContent.text.toString().trim()
            // Whitespace-only input trims to empty, so nothing is sent and the popup stays open.
            if (content.isEmpty()) return@setOnClickListener
            // Without canRate the rate is 0.0, whatever the hidden bar holds. The images and print
            // config id are always empty.
            callback(
                ModelCommentParam(
                    rate = if (canRate) ratingBar.rating.toDouble() else 0.0,
                    comment = content,
                    imgs = emptyList(),
                    modelId = modelId,
                    printConfigId = ""
                )
            )
            // dismiss comes after the callback, so the callback runs while the popup is still
            // showing.
            dismiss()
        }
    }
}
