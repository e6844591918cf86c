/*
 * Shows a bottom sheet for one model with a remove row and a cancel row. Tapping the flPrivate row
 * opens a confirmation alert. The alert's first action runs deleteCallback and then closes the
 * sheet, and its second action only closes the sheet. Tapping the flDelete row closes the sheet
 * with no callback. Both labels and the alert text come from I18nTextFinder lookups against
 * BaseApplication.instance.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.AlertViewUtil
import com.lxj.xpopup.core.BottomPopupView

class ModelRemoveActionPopup(
    context: Context,
    val modelEntity: SZModelEntity,
    val privateCallback: () -> Unit,
    val deleteCallback: () -> Unit
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_profile_more_action2
    }

    override fun onCreate() {
        super.onCreate()
        val flPrivate = findViewById<FrameLayout>(R.id.flPrivate)
        val flDelete = findViewById<FrameLayout>(R.id.flDelete)
        val tvPrivate = findViewById<TextView>(R.id.tvPrivate)
        // The `!!` throws NullPointerException if the application instance has not been set when
        // the sheet is created.
        tvPrivate.text =
            I18nTextFinder.findText(BaseApplication.instance!!, "all_thirdparty_model_page_remove_btn")
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        tvCancel.text = I18nTextFinder.findText(BaseApplication.instance!!, "cancel")
        flPrivate.setOnClickListener {
            AlertViewUtil.createAlertView(
                context,
                "",
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "all_homepage_collection_tab_model_delete_tips_title"
                ),
                null,
                null,
                false,
                {
                    // deleteCallback runs before dismiss, so the caller's delete work starts while
                    // the sheet is still showing.
                    deleteCallback()
                    dismiss()
                },
                {
                    dismiss()
                }
            ).show()
        }
        // This row only dismisses the sheet and runs neither callback.
        flDelete.setOnClickListener {
            dismiss()
        }


    }
}
