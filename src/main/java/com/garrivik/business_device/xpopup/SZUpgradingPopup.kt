/*
 * Shows a centred dialog telling the user a device needs a firmware upgrade, with the wording
 * picked from the `modelName` field of `jsonObject`. The message is a model-specific text followed
 * by a shared "click to jump" phrase. That phrase is made into a link opening `zhUrl` or
 * `otherUrl` depending on the current language. For any other model the popup closes at once
 * without setting up its views.
 */
package com.garrivik.business_device.xpopup

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.garrivik.business_device.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute
import com.lxj.xpopup.core.CenterPopupView

import org.json.JSONObject

class SZUpgradingPopup(context: Context, val jsonObject: JSONObject) : CenterPopupView(context) {
    override fun getPopupWidth() = 270.dp.toInt()

    override fun getImplLayoutId() = R.layout.popup_sz_upgrading

    override fun onCreate() {
        super.onCreate()
        val tv = findViewById<TextView>(R.id.tv)
        // `modelName`, `zhUrl` and `otherUrl` are read once here, and the link's click handler
        // uses the two URLs later.
        val modelName = jsonObject.optString("modelName") ?: ""
        val zhUrl = jsonObject.optString("zhUrl") ?: ""
        val otherUrl = jsonObject.optString("otherUrl") ?: ""
        // Both supported branches end with the same jump phrase, which the span code below
        // searches for.
        val msg = when (modelName) {
            SZDeviceType.device_AD5M2.value -> {
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "app_device_need_upgrade_MSGBOX_5X"
                ) +
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "app_device_need_upgrade_click_to_jump"
                        )
            }

            SZDeviceType.device_5M.value, SZDeviceType.device_5MPro.value -> {
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "app_device_need_upgrade_MSGBOX_5M_5MP"
                ) +
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "app_device_need_upgrade_click_to_jump"
                        )
            }

            else -> {
                // Returning here skips all later setup, so `tvSure` gets no label and no listener.
                dismiss()
                return
            }
        }

        // This finds the first match of the jump phrase. If the model text holds that phrase
        // earlier, the link starts there instead.
        val index = msg.indexOf(
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_device_need_upgrade_click_to_jump"
            ), 0
        )
        // When the phrase is not found, `tv` keeps its layout text and no span is applied.
        if (index != -1) {
            val span =
                SpannableString(msg)
            // The text before the link is drawn grey with no underline. Its click does nothing.
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, com.garrivik.lib_resource.R.color.color_666666)
                    ds.isUnderlineText = false
                }
            }, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The link covers [index, index + phrase length). For example, a 40-char model text
            // and a 10-char phrase give the range 40–50.
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val currentLang = LocaleHelper.getCurrentLanguage()
                    // The check is a substring match, so a tag such as "zh-CN" selects `zhUrl` and
                    // all other languages use `otherUrl`.
                    val url = if (currentLang.contains("zh")) zhUrl else otherUrl
                    // With no URL for the chosen language, a tap on the link does nothing.
                    if (url.isEmpty()) return
                    BusinessRoute.routeWeb("", url, "")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, com.garrivik.lib_resource.R.color.colorPrimary)
                    ds.isUnderlineText = true
                }
            }, index, index + I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_device_need_upgrade_click_to_jump"
            ).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv.text = span
        }
        // `ClickableSpan.onClick` is only called when the TextView has a link movement method. The
        // transparent highlight hides the tap highlight on the span.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.highlightColor = Color.TRANSPARENT

        // The confirm button only closes the dialog; it passes nothing back.
        findViewById<TextView>(R.id.tvSure).apply {
            text = I18nTextFinder.findText(BaseApplication.instance!!, "sure")
        }.setOnClickListener {
            dismiss()
        }
    }


}
