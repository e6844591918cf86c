/*
 * Shows a bottom sheet with one points-mall product and lets the user redeem it or go earn more
 * points. The caller's points total and the item's price decide the button label, a shortfall
 * toast and the submit action up front. The product's title, image and HTML description come from
 * the view model's detail flow for productId. The submit handler is attached only once a non-null
 * detail arrives, because its redeem branch needs the response's jump_url.
 */
package com.garrivik.business_profile.xpopup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.R
import com.garrivik.business_profile.viewModel.PointBenefitVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class ScoreMallDetailPopup(
    val mContext: Context,
    private val pointVM: PointBenefitVM,
    private val productId: String,
    private val price: Int,
    private val total: Int,
) : BottomPopupView(mContext) {
    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val ivMall = findViewById<ImageView>(R.id.ivMall)
        val webView = findViewById<WebView>(R.id.webView)
        val tvPrice = findViewById<TextView>(R.id.tvPrice)
        val tvLastScore = findViewById<TextView>(R.id.tvLastScore)
        val tvSubmit = findViewById<TextView>(R.id.tvSubmit)
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        // The label depends only on the constructor values, e.g. total 500 and price 300 show the
        // redeem text, while total 100 shows the grab text.
        tvSubmit.text = if (total >= price) I18nTextFinder.findText(
            BaseApplication.instance!!, "app_web_points_ToRedeem"
        ) else I18nTextFinder.findText(BaseApplication.instance!!, "app_points_grab")

        // The shortfall toast appears as soon as the popup is created, before any detail has
        // loaded.
        if (total < price) {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.instance!!, "app_web_points_new_Notenoughpoints"
                )
            )
        }

        // The 300 ms debounce ignores repeated taps that land inside that window.
        ivClose.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                dismiss()
            }
        })

        lifecycleScope.launch {
            // Every emission from the flow rebinds the views, and a null emission leaves the
            // current content as it is.
            pointVM.getPointMallDetail(productId).collect { rsp ->
                if (rsp != null) {
                    tvTitle.text = rsp.product_title
                    // The displayed price comes from the constructor argument, not from the
                    // response, so it matches the value used in the total >= price checks.
                    tvPrice.text = price.toString()
                    ivMall.load(rsp.cover_image)
                    // The balance shown is the caller-supplied total, joined to the label by a
                    // full-width colon.
                    tvLastScore.text =
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "app_web_points_new_AvailableBalance"
                        ) + "\uff1a" + total
                    // The server's detail_content is wrapped in a page with a device-width
                    // viewport and CSS that scales images to fit the WebView's width.
                    val htmlContent = """
                                <html>
                                <head>
                                <meta name="viewport" content="width=device-width, initial-scale=1.0">
                                <style>
                                img{max-width:100%; height:auto;}
                                body{margin:0;padding:0;}
                                </style>
                                </head>
                                <body>
                                 ${rsp.detail_content}
                                </body>
                                </html>
                                """.trimIndent()

                    // With a null base URL, relative links or image paths inside detail_content
                    // have no origin to resolve against.
                    webView.loadDataWithBaseURL(
                        null,   // baseUrl
                        htmlContent,
                        "text/html",
                        "utf-8",
                        null
                    )

                    // This listener replaces any earlier one, so a tap acts on the most recently
                    // emitted response.
                    tvSubmit.setOnClickListener(object :
                        ClickUtils.OnDebouncingClickListener(300) {
                        override fun onDebouncingClick(v: View) {
                            // The popup is dismissed before either branch runs.
                            dismiss()
                            if (total >= price) {
                                SZTrackManager.getInstance().trackWidget(
                                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                                    "score_exchange",
                                    null,
                                    null,
                                    "exchange_goods",
                                    null,
                                    null,
                                    null,
                                    true
                                )
                                // Redeeming is tracked as a widget click and then opens the
                                // product's jump_url in a web page.
                                BusinessRoute.routeWeb("", rsp.jump_url, "")
                            } else {
                                // The shortfall path opens the score task page and finishes the
                                // host, so mContext must be an AppCompatActivity or the cast
                                // throws.
                                BusinessRoute.route("/profile/scoreTask")
                                (mContext as AppCompatActivity).finish()
                            }
                        }
                    })
                }
            }

        }


    }

    override fun onDismiss() {
        super.onDismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_score_mall_detail
    }


}
