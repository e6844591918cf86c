/*
 * Shows a bottom sheet asking the user to accept the user agreement and privacy policy before
 * registering or logging in, with all text looked up through I18nTextFinder. onCreate fills the
 * title and buttons, then joins four translated pieces into one sentence and attaches two
 * clickable spans that open the matching web pages through BusinessRoute.routeWeb. Confirm runs
 * the caller's callback and then dismisses the sheet. Cancel only dismisses it.
 */
package com.garrivik.business_login.xpopup

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.garrivik.business_login.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.BusinessRoute
import com.lxj.xpopup.core.BottomPopupView

/**
 * isRegister only picks which translation keys are used for the title and confirm button. callback
 * is invoked only from the confirm button.
 */
class SZPrivacyPopup(context: Context, private val isRegister: Boolean, private val callback:()->Unit) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_sz_privacy
    }

    override fun onCreate() {
        super.onCreate()
        val tvContent = findViewById<TextView>(R.id.tvContent)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        // Register and login flows have separate key pairs, so the same layout reads as either a
        // register or a login prompt.
        val titleKey = if (isRegister) {
            "all_register_agree_popup_title"
        } else {
            "all_login_agree_popup_title"
        }
        tvTitle.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, titleKey)

        val titleBtnKey = if (isRegister) {
            "all_register_agree_popup_agree_btn"
        } else {
            "all_login_agree_popup_agree_btn"
        }
        tvConfirm.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, titleBtnKey)

        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        tvCancel.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "cancel")
        val agree = I18nTextFinder.findText(BaseApplication.getInstance()!!, "agree")
        val userAgreement = I18nTextFinder.findText(BaseApplication.getInstance()!!, "userAgreement")
        val and = I18nTextFinder.findText(BaseApplication.getInstance()!!, "and")
        val privacyPolicy = I18nTextFinder.findText(BaseApplication.getInstance()!!, "privacyPolicy")
        // The pieces are joined in this fixed order, and the spans below find their ranges by
        // searching this combined text.
        val text: CharSequence = agree + userAgreement + and + privacyPolicy

        val string = SpannableString(text)

        // The span over the user agreement phrase opens a localized page titled with the same
        // translated phrase.
        val myClickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val title =
                    I18nTextFinder.findText(BaseApplication.getInstance()!!, "userAgreement")
                // %s takes a language code: "en" when SZUtil.isExtraLanguage() is true, otherwise
                // LocaleHelper's current language.
                val url = String.format(
                    "https://desktop.privacy-docs.example/privacy/user_policy_%s.html",
                    if (SZUtil.isExtraLanguage()) "en" else LocaleHelper.getCurrentLanguage()
                )

                BusinessRoute.routeWeb(title, url, "")
            }

            override fun updateDrawState(ds: TextPaint) {
                // super runs first so its defaults are applied, then the colour is replaced with
                // colorPrimary and the underline is removed.
                super.updateDrawState(ds)
                ds.color = getContext().getColor(com.garrivik.lib_resource.R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }

        val myClickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val title =
                    I18nTextFinder.findText(BaseApplication.getInstance()!!, "privacyPolicy")
                val url = String.format(
                    "https://desktop.privacy-docs.example/privacy/privacy_policy_%s.html",
                    if (SZUtil.isExtraLanguage()) "en" else LocaleHelper.getCurrentLanguage()
                );

                BusinessRoute.routeWeb(title, url, "")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getContext().getColor(com.garrivik.lib_resource.R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }

        // Each span runs from the first indexOf match of its phrase to that index plus the phrase
        // length. For example, with agree 8 characters long and userAgreement 14, the first span
        // covers [8, 22). If the phrase also appears earlier, for instance inside agree, the span
        // lands on that earlier occurrence.
        string.setSpan(myClickableSpan1, text.indexOf(I18nTextFinder.findText(BaseApplication.getInstance()!!, "userAgreement")),  text.indexOf(I18nTextFinder.findText(BaseApplication.getInstance()!!, "userAgreement")) + I18nTextFinder.findText(BaseApplication.getInstance()!!, "userAgreement").length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(myClickableSpan2, text.indexOf(I18nTextFinder.findText(BaseApplication.getInstance()!!, "privacyPolicy")),  text.indexOf(I18nTextFinder.findText(BaseApplication.getInstance()!!, "privacyPolicy")) + I18nTextFinder.findText(BaseApplication.getInstance()!!, "privacyPolicy").length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvContent.text = string
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // links would not respond.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        // A highlight colour of 0 is fully transparent, so no background flash is drawn over a
        // tapped link.
        tvContent.highlightColor = 0

        // Cancel closes the sheet without calling callback, so the caller's continuation does not
        // run.
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // callback runs before dismiss, so the caller acts while the popup is still shown.
            callback()
            dismiss()
        }
    }
}
