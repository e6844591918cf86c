/*
 * Bottom sheet with three actions for a collection: edit, batch edit, and switching between public
 * and private. Labels come from i18n keys, and isPrivate picks the third label and its
 * confirmation text. Edit and batch edit run their callback and then close the sheet. The
 * visibility action opens a confirmation alert and closes the sheet at once. dismissCallback runs
 * from onDismiss, so it fires after every close, whichever action caused it.
 */
package com.garrivik.business_home.popup

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.view.DrawableTextView
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.AlertViewUtil
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class ManageCollectionPopup(
    context: Context,
    val isPrivate: Boolean,
    val editCallback: () -> Unit,
    val batchEditCallback: () -> Unit,
    val privateCallback: () -> Unit,
    val dismissCallback: () -> Unit
) :
    BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_manage_collection
    }

    override fun onCreate() {
        super.onCreate()
        val flAdd = findViewById<FrameLayout>(R.id.flAdd)
        val flPrivate = findViewById<FrameLayout>(R.id.flPrivate)
        val flDelete = findViewById<FrameLayout>(R.id.flDelete)

        val tvAddPrint = findViewById<TextView>(R.id.tvAddPrint)
        tvAddPrint.text =
            I18nTextFinder.findText(BaseApplication.instance!!, "all_homepage_collection_tab_collections_detail_more_edit")

        val tvPrivate = findViewById<TextView>(R.id.tvPrivate)
        tvPrivate.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_web_collection_bm_comfire_yn")

        val tvDelete = findViewById<DrawableTextView>(R.id.tvDelete)
        tvDelete.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            if (isPrivate) "app_web_homepage_model_list_model_tab_published_public" else "app_web_homepage_model_list_model_tab_published_private"
        )

        flAdd.setOnClickListener {
            editCallback()
            dismiss()
        }

        // Despite the view name, this row triggers batchEditCallback.
        flPrivate.setOnClickListener {
            batchEditCallback()
            dismiss()
        }

        flDelete.setOnClickListener {
            AlertViewUtil.createNoBgAlertView(
                context,
                "",
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    if (isPrivate) "app_web_collection_public_comfire_yn" else "app_web_collection_privace_comfire_yn"
                ),
                null,
                null,
                false,
                { privateCallback() },
                { dismiss() }
            ).show()
            // The sheet closes right away, so privateCallback can run after onDismiss has already
            // fired dismissCallback.
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        dismissCallback()
    }
}
