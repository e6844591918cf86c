/*
 * Bottom sheet for one model, offering copy-link, report and cancel. The copy-link row is shown
 * only when the fetched config enables shareLinkSwitch. The report row is shown only when userId
 * differs from the current UserManager.uid. Both actions dismiss first and then send a tracking
 * event carrying model_id, plus url or keyword depending on fromType.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ClipboardUtils
import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.core.BottomPopupView

class ModelSharePopup(
    context: Context,
    val modelId: String,
    val userId: String,
    val fromType: String,
    val shareUrl: String,
    val searchWord: String,
    val loginVMService: LoginVMService,
) :
    BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.popup_model_share

    override fun onCreate() {
        super.onCreate()
        // The popup must be built with an AppCompatActivity context, or this cast throws. The
        // config arrives later through the callback.
        loginVMService.getConfig(
            context as AppCompatActivity
        ) {
            // A null config or missing switch hides the row, and until the callback runs the row
            // keeps its layout default.
            findViewById<View>(R.id.lineShare).visibility =
                if (it?.system?.shareLinkSwitch == true) View.VISIBLE else View.GONE
        }
        findViewById<View>(R.id.viewShare).setOnClickListener {
            ClipboardUtils.copyText(shareUrl)
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "all_model_detail_share_copylink_success"
                )
            )
            dismiss()
            SZTrackManager.getInstance().trackAction(
                TrackEventName.EVENT_NAME_COPY_URL, "model_detail",
                "model_interaction", "model", modelId, mutableMapOf(
                    "model_id" to modelId
                ).apply {
                    // "share" adds the url, "search" adds the keyword, and any other fromType
                    // sends only model_id.
                    if (fromType == "share") {
                        put("url", shareUrl)
                    } else if (fromType == "search") {
                        put("keyword", searchWord)
                    }
                })
        }
        findViewById<View>(R.id.viewReport).visibility =
            if (userId != UserManager.uid) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvPrivate).text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "all_model_detail_report_btn"
        )
        findViewById<TextView>(R.id.tvDelete).text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "cancel"
        )
        findViewById<View>(R.id.viewReport).setOnClickListener {
            // A logged-out user is sent to login instead, and the popup closes with no report
            // route and no tracking event.
            if (!UserManager.isLogin()) {
                loginVMService.toLogin()
                dismiss()
                return@setOnClickListener
            }
            // Opens the report screen, passing modelId as the string argument.
            BusinessRoute.routeWithString("/home/modelReport", modelId)
            dismiss()
            SZTrackManager.getInstance().trackAction(
                TrackEventName.EVENT_NAME_REPORT, "model_detail",
                "model_interaction", "model", modelId, mutableMapOf(
                    "model_id" to modelId
                ).apply {
                    if (fromType == "share") {
                        put("url", shareUrl)
                    } else if (fromType == "search") {
                        put("keyword", searchWord)
                    }
                })
        }
        // Cancel row, labelled through tvDelete, only closes the sheet.
        findViewById<View>(R.id.flDelete).setOnClickListener {
            dismiss()
        }
    }
}
