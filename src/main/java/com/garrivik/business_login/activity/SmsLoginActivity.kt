/*
 * Runs an SMS-code login screen where the user enters an 11-character phone number, requests a
 * code, and submits number plus code to LoginVM; it also offers WeChat login and a route to
 * password login. Each of these actions first checks the agreement checkbox. If it is unchecked,
 * the action is recorded in loginType and the privacy popup is shown; the popup's confirm callback
 * ticks the box and replays that action. Text watchers on both inputs enable the buttons, and a
 * 60-second countdown flagged by isCounting keeps the get-code button disabled while it runs.
 * LiveData observers set up in initConfig drive the loading indicator, close the screen after
 * login and forward WeChat data back to the view model.
 */
package com.garrivik.business_login.activity

import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.os.CountDownTimer
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_login.viewmodel.LoginVM
import com.garrivik.business_login.xpopup.SZPrivacyPopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.list
import com.garrivik.lib_service.http.req.PhoneCodeParam
import com.garrivik.lib_service.http.req.PhoneLoginParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZLocaleLangCode
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.lib_service.util.envToIndex
import com.garrivik.router.BusinessRoute
import com.garrivik.business_login.databinding.ActivitySmsLoginBinding
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.koin.androidx.viewmodel.ext.android.viewModel

class SmsLoginActivity : BaseActivity<ActivitySmsLoginBinding>() {

    private val viewModel: LoginVM by viewModel()

    /**
     * Holds the last attempted action so the privacy popup can replay it: 0 is get code, 2 is
     * WeChat and 3 is SMS login. Every gated click sets it before the agreement check, so the
     * popup never sees the initial -1.
     */
    private var loginType = -1

    /**
     * True from startTimer until onFinish. The phone watcher reads it so that editing the number
     * during a countdown cannot re-enable the get-code button.
     */
    private var isCounting = false

    /**
     * Created on first use and reused for every countdown; it runs for 60000 ms and ticks once per
     * 1000 ms.
     */
    private val timer by lazy {
        object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 42500 ms remaining shows as "42s".
                binding.tvSmsGet.text = String.format("%ss", millisUntilFinished / 1000)
                // Re-applied on every tick, so the button stays disabled for the whole countdown.
                binding.tvSmsGet.isEnabled = false
                binding.tvSmsGet.setTextColor(resources.getColor(R.color.color999))
            }

            override fun onFinish() {
                isCounting = false
                binding.tvSmsGet.text =
                    I18nTextFinder.findText(BaseApplication.instance!!, "phoneLoginTitle6")
                // The button is re-enabled only if the number is exactly 11 characters, the same
                // rule the phone watcher uses; a shorter number leaves it grey.
                val valid = binding.etPhone.text.toString().length == 11
                binding.tvSmsGet.isEnabled = valid
                binding.tvSmsGet.setTextColor(resources.getColor(if (valid) R.color.colorPrimary else R.color.color999))
            }
        }
    }

    /**
     * Built once and reused, which is why callers check isShow before show(). The callback treats
     * closing with consent as agreement and re-runs whatever loginType records.
     */
    private val privacyPopup: BasePopupView by lazy {
        XPopup.Builder(this).dismissOnBackPressed(true).dismissOnTouchOutside(true).asCustom(
            SZPrivacyPopup(this, false) {
                binding.cbAgree.isChecked = true
                when (loginType) {
                    // Repeats the get-code request with the same arguments as the get-code click
                    // handler, passing the lambda that starts the countdown.
                    0 -> viewModel.getPhoneCode(
                        PhoneCodeParam(
                            binding.etPhone.text.toString().trim(), "1"
                        )
                    ) {
                        // start timer
                        startTimer()
                    }

                    1 -> {}

                    // Calls the view model directly rather than wechatLogin(), so this path
                    // records no startLogin time and no tracking event.
                    2 -> viewModel.wechatLogin()

                    else -> {
                        // Selects the environment entry in list that supplies the login client id,
                        // using the production index when nothing is stored.
                        val kCurrentSetting =
                            SpUtil.getInt("kCurrentSetting", envToIndex("production"))
                        viewModel.login(
                            PhoneLoginParam().apply {
                                grant_type = "password"
                                client_id = list[kCurrentSetting].loginClientId
                                username = binding.etPhone.text.toString().trim()
                                password = binding.etSms.text.toString().trim()
                                password_type = "captcha"
                                scope = "*"
                            },
                        )
                    }
                }
            },
        )
    }


    /**
     * Wires the input watchers, the debounced click handlers, the clickable agreement text and the
     * locale-dependent visibility; it runs before the observers in initConfig.
     */
    override fun initView() {
        super.initView()
        // Enlarges the checkbox touch target by 10 dp without changing its layout.
        ClickUtils.expandClickArea(binding.cbAgree, getDp(10).toInt())
        binding.etSms.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Login needs a non-empty code and an 11-character number.
                binding.btnLoginRegister.isEnabled =
                    s.toString().isNotEmpty() && binding.etPhone.text.toString().length == 11
            }

        })
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The login button needs the number to be exactly 11 characters and a code to be
                // present; for example, a 10-character number keeps it disabled whatever the code.
                binding.btnLoginRegister.isEnabled =
                    s.toString().isNotEmpty() && s.toString().length == 11 && binding.etSms.text.toString().isNotEmpty()
                // The get-code button is enabled only at exactly 11 characters and no countdown.
                if (s.toString().length == 11 && !isCounting) {
                    binding.tvSmsGet.isEnabled = true
                    binding.tvSmsGet.setTextColor(resources.getColor(R.color.colorPrimary))
                }else{
                    binding.tvSmsGet.isEnabled = false
                    binding.tvSmsGet.setTextColor(resources.getColor(R.color.color999))
                }
            }

        })
        // The 300 ms debounce ignores repeat taps, so one tap sends one code request.
        binding.tvSmsGet.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                loginType = 0
                if (!binding.cbAgree.isChecked) {
                    if (!privacyPopup.isShow) {
                        privacyPopup.show()
                    }
                    return
                }
                viewModel.getPhoneCode(
                    PhoneCodeParam(
                        binding.etPhone.text.toString().trim(), "1"
                    )
                ) {
                    // start timer
                    startTimer()
                }
            }
        })

        binding.btnLoginRegister.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                loginType = 3
                if (!binding.cbAgree.isChecked) {
                    if (!privacyPopup.isShow) {
                        privacyPopup.show()
                    }
                    return
                }
                // The start time is stored before the request is sent.
                UserManager.startLogin = System.currentTimeMillis()
                SZTrackManager.getInstance().trackAction(
                    TrackEventName.EVENT_NAME_LOGIN, "login_page", null, null, null, null, null, null, true
                )
                val kCurrentSetting =
                    SpUtil.getInt("kCurrentSetting", envToIndex("production"))
                viewModel.login(
                    PhoneLoginParam().apply {
                        grant_type = "password"
                        // The client id depends on the environment stored under kCurrentSetting,
                        // so different environments send different ids.
                        client_id = list[kCurrentSetting].loginClientId
                        username = binding.etPhone.text.toString().trim()
                        // The SMS code is sent as the password, with grant_type "password" and
                        // password_type "captcha".
                        password = binding.etSms.text.toString().trim()
                        password_type = "captcha"
                        scope = "*"
                    },
                )
            }

        })


        ClickUtils.expandClickArea(binding.tvPwdLogin, getDp(10).toInt())
        binding.tvPwdLogin.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                BusinessRoute.route("/login/pwdLogin")
            }
        })
        // The sentence is built from three localized parts; the second and third become the
        // user-agreement and privacy-policy links.
        val agree = "${
            I18nTextFinder.findText(
                BaseApplication.instance!!, "phoneLoginTitle7"
            )
        }${
            I18nTextFinder.findText(
                BaseApplication.instance!!, "phoneLoginTitle8"
            )
        }${
            I18nTextFinder.findText(
                BaseApplication.instance!!, "phoneLoginTitle9"
            )
        }"
        val s = SpannableString(agree)
        val userAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                BusinessRoute.routeWeb(
                    I18nTextFinder.findText(BaseApplication.instance!!, "userAgreement"),
                    String.format(
                        "https://desktop.app.example/privacy/user_policy_%s.html",
                        if (SZUtil.isExtraLanguage()) {
                            "en"
                        } else {
                            LocaleHelper.getCurrentLanguage()
                        }
                    ),
                    "",
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Draws the link in the primary colour without an underline, overriding the
                // default link style.
                ds.color = this@SmsLoginActivity.getColor(R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }
        val privacyPolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                BusinessRoute.routeWeb(
                    I18nTextFinder.findText(BaseApplication.instance!!, "privacyPolicy"),
                    String.format(
                        "https://desktop.app.example/privacy/privacy_policy_%s.html",
                        if (SZUtil.isExtraLanguage()) {
                            "en"
                        } else {
                            LocaleHelper.getCurrentLanguage()
                        }
                    ),
                    "",
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = this@SmsLoginActivity.getColor(R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }
        // Each part is a substring of agree, so indexOf finds a match, but it returns the first
        // one; if the same text also appears in the first part, the span starts there.
        var startIndex = agree.indexOf(
            I18nTextFinder.findText(
                BaseApplication.instance!!, "phoneLoginTitle8"
            )
        )
        // The span covers the range from the start index up to start plus the length, and the
        // exclusive flags keep text inserted at either edge out of the link.
        s.setSpan(
            userAgreement,
            startIndex,
            startIndex + I18nTextFinder.findText(
                BaseApplication.instance!!, "phoneLoginTitle8"
            ).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        startIndex = agree.indexOf(
            I18nTextFinder.findText(
                BaseApplication.instance!!, "phoneLoginTitle9"
            )
        )
        s.setSpan(
            privacyPolicy,
            startIndex,
            startIndex + I18nTextFinder.findText(
                BaseApplication.instance!!, "phoneLoginTitle9"
            ).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvAgreement.text = s
        // ClickableSpan.onClick only fires when the TextView has a LinkMovementMethod.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.setHintTextColor(Color.TRANSPARENT)
        // Foreign locales hide both the password-login link and the llOther container.
        if (SZLocaleLangCode.isForeign()){
            binding.tvPwdLogin.visibility = View.GONE
            binding.llOther.visibility = View.GONE
        }else{
            binding.tvPwdLogin.visibility = View.VISIBLE
            binding.llOther.visibility = View.VISIBLE
        }
        binding.ivWechatLogin.setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                wechatLogin()
            }

        })
    }

    /**
     * Follows the same gate as the click handlers: it records loginType 2, shows the popup if the
     * box is unchecked, and otherwise stores the start time, tracks the event and starts WeChat
     * login.
     */
    private fun wechatLogin() {
        loginType = 2
        if (!binding.cbAgree.isChecked) {
            if (!privacyPopup.isShow) {
                privacyPopup.show()
            }
            return
        }
        UserManager.startLogin = System.currentTimeMillis()
        SZTrackManager.getInstance().trackAction(
            TrackEventName.EVENT_NAME_LOGIN, "login_page", null, null, null, null, null, null, true
        )
        viewModel.wechatLogin()
    }

    private fun startTimer() {
        // Cancelling first means a restart begins again at 60 s and never runs two countdowns at
        // once.
        timer.cancel()
        isCounting = true
        timer.start()
    }

    override fun initConfig() {
        super.initConfig()
        // Any value other than true, including null, hides the loading indicator.
        viewModel.isLoading.observe(this) {
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        viewModel.loginLiveData.observe(this) {
            // Any emission closes the screen, whatever the value.
            finish()
        }
        viewModel.wxLoginApiLv.observe(this) {
            // Null values are ignored; non-null data is passed back to the view model.
            if (it != null) {
                viewModel.wxLoginApi(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no tick or finish callback touches the binding after the activity
        // is destroyed.
        timer.cancel()
    }

}
