/*
 * Shows the privacy consent popup. Its texts come from I18nTextFinder, and the agreement line
 * holds two clickable spans that open the user agreement and privacy policy pages. The two buttons
 * decide whether the app continues. Tapping cancel shows a message, closes all activities and ends
 * the process. Tapping agree requires the checkbox to be ticked, then runs the callback before
 * dismissing.
 */
package com.garrivik.business_login.xpopup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.business_login.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.BusinessRoute
import com.lxj.xpopup.core.CenterPopupView
import kotlin.system.exitProcess

@SuppressLint("ViewConstructor")
class SZPrivacyPolicyPopup(context: Context, private val callback: () -> Unit) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.popup_sz_privacy_policy
    override fun getPopupWidth(): Int = ScreenUtils.getScreenWidth() - getDp(64).toInt()

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tvTitle).text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "agreementAndPolicy")

        findViewById<TextView>(R.id.tvContent).text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "privacyAlertContent")

        findViewById<TextView>(R.id.tvTime).text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_first_time_update_time")

        findViewById<TextView>(R.id.tvCancel).text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "cancel")

        findViewById<TextView>(R.id.tvAgreed).text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "loginPrivacyAlertAgreeBtn")

        // ScrollingMovementMethod lets a long policy text scroll inside tvContent.
        findViewById<TextView>(R.id.tvContent).movementMethod = ScrollingMovementMethod.getInstance()

        val tvAgree = findViewById<TextView>(R.id.tvAgree)
        val userAgreement = I18nTextFinder.findText(BaseApplication.getInstance()!!, "agree") +
                I18nTextFinder.findText(BaseApplication.getInstance()!!, "userAgreement") +
                I18nTextFinder.findText(BaseApplication.getInstance()!!, "and") +
                I18nTextFinder.findText(BaseApplication.getInstance()!!, "privacyPolicy")
        val spannableString = SpannableString(userAgreement)
        // 用户协议
        val userAgreementSpan = object : ClickableSpan() {
            // Opens a web page titled with the userAgreement text. The page name ends with en when
            // SZUtil.isExtraLanguage() is true and with LocaleHelper.getCurrentLanguage()
            // otherwise, and the third routeWeb argument is empty.
            override fun onClick(widget: View) {
                BusinessRoute.routeWeb(
                    I18nTextFinder.findText(BaseApplication.getInstance()!!, "userAgreement"),
                    String.format(
                        "https://docs.example/privacy/user_policy_%s.html",
                        if (SZUtil.isExtraLanguage()) "en" else LocaleHelper.getCurrentLanguage()
                    ), ""
                )
            }

            // Draws the linked words in colorPrimary without underline, after super has applied
            // the default link styling.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.getColor(com.garrivik.lib_resource.R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }

        // 隐私政策
        val privacyPolicySpan = object : ClickableSpan() {
            // Works like the user agreement span, but uses the privacyPolicy title and page.
            override fun onClick(widget: View) {
                BusinessRoute.routeWeb(
                    I18nTextFinder.findText(BaseApplication.getInstance()!!, "privacyPolicy"),
                    String.format(
                        "https://docs.example/privacy/privacy_policy_%s.html",
                        if (SZUtil.isExtraLanguage()) "en" else LocaleHelper.getCurrentLanguage()
                    ), ""
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.getColor(com.garrivik.lib_resource.R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }

        // indexOf finds the first occurrence, so if the agree text already contains the
        // userAgreement text, the span lands there; with the example sentence the span covers 11
        // until 16, the word Terms.
        val userAgreementIndex =
            userAgreement.indexOf(I18nTextFinder.findText(BaseApplication.getInstance()!!, "userAgreement"))
        spannableString.setSpan(
            userAgreementSpan,
            userAgreementIndex,
            userAgreementIndex + I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "userAgreement"
            ).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // With the example sentence, Privacy starts at 21 and the span ends at 28, the end of the
        // string.
        val privacyPolicyIndex =
            userAgreement.indexOf(I18nTextFinder.findText(BaseApplication.getInstance()!!, "privacyPolicy"))
        spannableString.setSpan(
            privacyPolicySpan,
            privacyPolicyIndex,
            privacyPolicyIndex + I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "privacyPolicy"
            ).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tvAgree.text = spannableString
        // LinkMovementMethod is what passes taps to the ClickableSpans; the transparent highlight
        // hides the colored background shown while a span is pressed.
        tvAgree.movementMethod = LinkMovementMethod.getInstance()
        tvAgree.highlightColor = Color.TRANSPARENT

        val cb = findViewById<CheckBox>(R.id.cb)
        // The checkbox's touch area is widened by getDp(10) through ClickUtils.
        ClickUtils.expandClickArea(cb, getDp(10).toInt())

        // Declining shows canUseAppMessage, then finishes every activity in ActivityStack and ends
        // the process with exitProcess(0).
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "canUseAppMessage"
                )
            )
            ActivityStack.finishAllActivities()
            exitProcess(0)
        }

        findViewById<TextView>(R.id.tvAgreed).setOnClickListener {
            // Without a tick the popup stays open and agreeUserAgreementMessage is shown; with a
            // tick, callback runs before dismiss.
            if (!cb.isChecked){
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "agreeUserAgreementMessage"))
                return@setOnClickListener
            }
            callback.invoke()
            dismiss()
        }
    }
}
