/*
 * Bottom sheet of actions on one model entry: add or remove print, toggle public or private, and
 * delete or report. Its labels, icon and colour follow the entry's current flags and isSelf. Each
 * action goes back to the caller through the matching callback. The private toggle and the owner's
 * delete first open a confirmation alert, and only that alert's first lambda invokes the callback.
 * Every path ends by dismissing this popup.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.garrivik.business_profile.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.view.DrawableTextView
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.AlertViewUtil
import com.lxj.xpopup.core.BottomPopupView

class ProfileModelActionPopup(
    context: Context,
    val modelEntity: ModelEntity,
    val isSelf: Boolean,
    val privateCallback: () -> Unit,
    val deleteCallback: () -> Unit,
    val addPrintCallback: () -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_profile_more_action
    }

    override fun onCreate() {
        super.onCreate()
        val flAdd = findViewById<FrameLayout>(R.id.flAdd)
        val flPrivate = findViewById<FrameLayout>(R.id.flPrivate)
        val flDelete = findViewById<FrameLayout>(R.id.flDelete)
        val tvAddPrint = findViewById<TextView>(R.id.tvAddPrint)
        // The label offers the opposite of the current state. When printAdded is true it shows the
        // remove text; when it is false or null it shows the add text.
        tvAddPrint.text = if (modelEntity.printAdded == true) I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "web_homepage_model_list_model_tab_published_no_collect"
        ) else I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_web_homepage_model_list_model_tab_published_collect"
        )

        val tvPrivate = findViewById<TextView>(R.id.tvPrivate)
        // The same toggle idea applies here: a private entry (privateFlag true) shows the
        // make-public label, and a public entry shows the make-private label.
        tvPrivate.text = if (modelEntity.privateFlag)
            I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_web_homepage_model_list_model_tab_published_public"
            ) else I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_web_homepage_model_list_model_tab_published_private"
        )

        val tvDelete = findViewById<DrawableTextView>(R.id.tvDelete)
        // One row serves as delete for the owner and as report for everyone else; its text, icon
        // and colour below all switch on isSelf.
        tvDelete.text = if (isSelf) I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_web_homepage_model_list_model_tab_published_delet"
        ) else I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_web_homepage_other_model_report"
        )
        tvDelete.mLeftDrawable = if (isSelf) com.garrivik.lib_resource.R.mipmap.icon_comment_delete
            else com.garrivik.lib_resource.R.mipmap.icon_model_report

        tvDelete.setTextColor(
            context.getColor(
                if (isSelf) com.garrivik.lib_resource.R.color.color_FF4D4D
                else com.garrivik.lib_resource.R.color.black333
            )
        )

        //审核中的model 不可操作
        val isReview = modelEntity.status == "2"
        // The delete or report row is never hidden here, so it stays available even in the review
        // branch.
        if (isReview) {
            flAdd.visibility = View.GONE
            flPrivate.visibility = View.GONE
        } else {
            // Outside review, only the owner sees the private toggle.
            flPrivate.visibility = if (isSelf) View.VISIBLE else View.GONE
            // The add row shows only when id is non-null and empty. A null id hides it, and so
            // does any non-empty id.
            flAdd.visibility = if (modelEntity?.id?.isEmpty() == true) View.VISIBLE else View.GONE
        }
        flAdd.setOnClickListener {
            addPrintCallback.invoke()
            dismiss()
        }
        flPrivate.setOnClickListener {
            val title: String
            val desc: String
            // A non-null, empty id selects the model wording; a null or non-empty id selects the
            // print-profile wording. Within each, privateFlag picks the public or private tips.
            // For example, an empty id with privateFlag true gives the model public tips title and
            // subtitle.
            val isModel = modelEntity.id?.isEmpty() == true
            if (isModel) {
                title = I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    if (modelEntity.privateFlag) "app_web_homepage_model_list_model_public_tips_title"
                    else "app_web_homepage_model_list_model_private_tips_title"
                )
                desc = I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    if (modelEntity.privateFlag) "app_web_homepage_model_list_model_public_tips_subtitle"
                    else "app_web_homepage_model_list_model_private_tips_subtitle"
                )
            } else {
                title = I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    if (modelEntity.privateFlag) "app_web_homepage_model_list_printprofile_public_tips_title"
                    else "app_web_homepage_model_list_printprofile_private_tips_title"
                )
                desc = I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    if (modelEntity.privateFlag) "app_web_homepage_model_list_printprofile_public_tips_subtitle"
                    else "app_web_homepage_model_list_printprofile_private_tips_subtitle"
                )
            }
            // Whichever lambda the alert calls, this popup is dismissed. Only the first lambda
            // also invokes privateCallback, so the flag change itself is left to the caller.
            val view = AlertViewUtil.createNoBgAlertView(this@ProfileModelActionPopup.context,
                title,
                desc,
                null,
                null,
                false,
                {
                    privateCallback.invoke()
                    dismiss()
                },
                {
                    dismiss()
                }
            )
            view.show()
        }
        flDelete.setOnClickListener {
            // For non-owners this row means report, so deleteCallback fires at once with no
            // confirmation, and the caller must handle it as a report in that case.
            if (!isSelf) {
                deleteCallback.invoke()
                dismiss()
            } else {
                // Owner deletion reuses the same id rule to choose model or print-profile wording
                // for the confirmation. Only the alert's first lambda calls deleteCallback.
                val isModel = modelEntity.id?.isEmpty() == true
                val view = AlertViewUtil.createNoBgAlertView(this@ProfileModelActionPopup.context,
                    if (isModel) I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_web_homepage_model_list_model_delete_tips_title"
                    )
                    else I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_web_homepage_model_list_printprofile_delete_tips_title"
                    ),
                    if (isModel) I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_web_homepage_model_list_model_delete_tips_subtitle"
                    ) else I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_web_homepage_model_list_printprofile_delete_tips_subtitle"
                    ), null, null,
                false, {
                    deleteCallback.invoke()
                    dismiss()
                }, {
                    dismiss()
                })
                view.show()
            }
        }


    }
}
