/*
 * Runs the account-and-password login screen and its third-party login shortcuts. initView sets up
 * the views: two text watchers keep the login button enabled only while both fields have text, and
 * the agreement line becomes two clickable spans that open policy pages. initConfig connects
 * LoginVM live data to the loading indicator, to closing the login screens after success, and to
 * filling the third-party grid. Each login method first stores its loginType, then either proceeds
 * or, if the agreement box is unchecked, shows the privacy popup, whose accept callback checks the
 * box and replays the login that loginType names; pwdLogin validates its input before that check.
 */
package com.garrivik.business_login.activity

import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.garrivik.business_login.adapter.ThirdLoginAdapter
import com.garrivik.business_login.databinding.ActivityPwdLoginBinding
import com.garrivik.business_login.view.GridSpaceItemDecoration
import com.garrivik.business_login.viewmodel.LoginVM
import com.garrivik.business_login.xpopup.SZPrivacyPopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.getList
import com.garrivik.lib_service.http.req.PhoneLoginParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZLocaleLangCode
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.lib_service.util.envToIndex
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The binding used throughout is the generated ActivityPwdLoginBinding; initView and initConfig
 * override BaseActivity hooks.
 */
class PwdLoginActivity : BaseActivity<ActivityPwdLoginBinding>() {

    /**
     * Obtained through Koin's viewModel delegate, so it is scoped to this activity and kept across
     * configuration changes.
     */
    private val loginVM: LoginVM by viewModel()

    //第三方登录列表
    private val thirdLoginAdapter by lazy {
        // Starts empty; initConfig swaps in the list when loginThirdAppLv emits. Clicks dispatch
        // on the item's name: only "google" and "facebook" match exactly, and any other name,
        // unknown ones included, goes to WeChat.
        ThirdLoginAdapter(arrayListOf()) {
            when (it.name) {
                "google" -> {
                    googleLogin()
                }

                "facebook" -> {
                    facebookLogin()
                }

                else -> {
                    wechatLogin()
                }
            }
        }
    }

    // 0：google, 1：facebook, 2：wechat, 3：密码登录
    private var loginType = -1

    //隐私政策弹窗
    private val privacyPopup: BasePopupView by lazy {
        // Built once on first use and reused; every caller checks isShow before show() so repeated
        // taps do not open a second copy.
        XPopup.Builder(this)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .asCustom(SZPrivacyPopup(this@PwdLoginActivity, false) {
                // The box must be checked before replaying, because each login method checks
                // cbAgree again and would otherwise just reopen this popup. Example: Google tapped
                // unchecked sets loginType 0, the popup accepts, and googleLogin now passes its
                // check.
                binding.cbAgree.isChecked = true
                when (loginType) {
                    0 -> googleLogin()
                    1 -> facebookLogin()
                    2 -> wechatLogin()
                    else -> pwdLogin()
                }
            })
    }
    /**
     * The same instance is given to registerCallback and logInWithReadPermissions so Facebook's
     * result reaches the callback registered in facebookLogin; onDestroy unregisters it.
     */
    private val callbackManager: CallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    override fun initView() {
        super.initView()
        // The !! throws if there is no application instance; this context serves every localized
        // text lookup in this method.
        val context = BaseApplication.getInstance()!!
        //获取账号登录中注册账号按钮文字
        val rightTest = I18nTextFinder.findText(context, "accountLoginTitle10")
        //右上角注册按钮
        findViewById<TextView>(com.garrivik.lib_common.R.id.tv_right)?.let {
            it.visibility = View.VISIBLE
            it.text = rightTest
            // The 300 ms debounce keeps rapid taps from opening the register route more than once.
            it.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    BusinessRoute.route("/login/register")
                }
            })
        }

        ClickUtils.expandClickArea(binding.cbAgree, 10.getDp().toInt())
        //副标题文字
        binding.tvSecTitle.text =
            I18nTextFinder.findText(
                context,
                if (SZLocaleLangCode.isForeign()) "accountLoginTitle8" else "accountLoginTitle11"
            )
        // The foreign/non-foreign split of the hint mirrors pwdLogin, where foreign locales accept
        // only an email and others accept an email or a mobile number.
        binding.etPhone.hint =
            I18nTextFinder.findText(
                context,
                if (SZLocaleLangCode.isForeign()) "accountLoginTitle3" else "accountLoginTitle13"
            )
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The button rule is repeated in the password watcher because each watcher only
                // fires for its own field. Example: account "a" with empty password leaves the
                // button disabled; typing "1" as password enables it.
                binding.ivDelete.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                binding.btnLogin.isEnabled =
                    s.toString().isNotEmpty() && binding.etPwd.text.toString().isNotEmpty()
            }
        })
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.btnLogin.isEnabled =
                    s.toString().isNotEmpty() && binding.etPhone.text.toString().isNotEmpty()
            }
        })

        //清空按钮 扩大点击区域
        ClickUtils.expandClickArea(binding.ivDelete, 16.getDp().toInt())
        binding.ivDelete.setOnClickListener {
            binding.etPhone.text?.clear()
        }
        // A null transformation shows the password in plain text; after either swap the cursor is
        // put back at the end of the text, or at 0 when the text is null.
        binding.cbEye.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.etPwd.transformationMethod = null
            } else {
                binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            binding.etPwd.setSelection(binding.etPwd.text?.length ?: 0)
        }

        //点击“忘记密码”
        ClickUtils.expandClickArea(binding.tvForgetPwd, 10.getDp().toInt())
        binding.tvForgetPwd.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                // The isForgetPwd flag tells the reset-password route it was opened from this
                // forgotten-password link.
                BusinessRoute.routeWithBundle(
                    "/profile/resetPwd",
                    bundleOf("isForgetPwd" to true)
                )
            }
        })

        binding.btnLogin.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                // The button is only enabled with both fields non-empty, but pwdLogin still
                // validates format and a trimmed password itself.
                pwdLogin()
            }
        })

        //点击协议复选框旁的文字
        val ts1 = I18nTextFinder.findText(context, "phoneLoginTitle7")
        val ts2 = I18nTextFinder.findText(context, "phoneLoginTitle8")
        val ts3 = I18nTextFinder.findText(context, "phoneLoginTitle9")
        // The three pieces are joined with no separator, so each span's range is simply the
        // position of its piece inside tips.
        val tips = "${ts1}${ts2}${ts3}"
        val span = SpannableString(tips)

        // Opens the user agreement in the web route; extra languages use "en", others the current
        // language, filled into the %s of the page name.
        val userSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //用户协议
                val title =
                    I18nTextFinder.findText(context, "userAgreement")
                //用户协议地址
                val tempLang =
                    if (SZUtil.isExtraLanguage()) "en" else LocaleHelper.getCurrentLanguage()
                val privacyUrl =
                    String.format(
                        "https://desktop.policy-site.example/privacy/user_policy_%s.html",
                        tempLang
                    )
                BusinessRoute.routeWeb(
                    title,
                    privacyUrl,
                    "",
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Both spans draw in the primary color without underline so they read as links
                // inside the plain sentence.
                ds.color = getColor(com.garrivik.lib_resource.R.color.colorPrimary)
                ds.isUnderlineText = false // 设置下划线为false，去除下划线
            }
        }

        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //隐私政策
                val title = I18nTextFinder.findText(context, "privacyPolicy")
                //隐私政策地址
                val tempLang =
                    if (SZUtil.isExtraLanguage()) "en" else LocaleHelper.getCurrentLanguage()
                val privacyUrl =
                    String.format(
                        "https://desktop.policy-site.example/privacy/privacy_policy_%s.html",
                        tempLang
                    )
                BusinessRoute.routeWeb(
                    title,
                    privacyUrl,
                    "",
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(com.garrivik.lib_resource.R.color.colorPrimary)
                ds.isUnderlineText = false // 设置下划线为false，去除下划线
            }
        }

        // The start is found by searching tips for the same text again and the end is start plus
        // its length; for example a 10-character ts1 and 4-character ts2 give the range 10 to 14.
        val userSpanStart = tips.indexOf(
            I18nTextFinder.findText(
                context,
                "phoneLoginTitle8"
            )
        )
        span.setSpan(
            userSpan,
            userSpanStart,
            userSpanStart + I18nTextFinder.findText(context, "phoneLoginTitle8").length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val privacySpanStart = tips.indexOf(
            I18nTextFinder.findText(
                context,
                "phoneLoginTitle9"
            )
        )
        span.setSpan(
            privacySpan,
            privacySpanStart,
            privacySpanStart + I18nTextFinder.findText(context, "phoneLoginTitle9").length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvAgreement.text = span
        // LinkMovementMethod is what lets the ClickableSpans in this TextView receive taps.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.setHintTextColor(Color.TRANSPARENT)

        ClickUtils.expandClickArea(binding.tvPwdLogin, 10.getDp().toInt())
        // Hidden for foreign locales; tapping it finishes this screen and returns to whichever
        // screen opened it.
        binding.tvPwdLogin.visibility =
            if (SZLocaleLangCode.isForeign()) View.GONE else View.VISIBLE
        binding.tvPwdLogin.setOnClickListener {
            finish()
        }
    }

    override fun initConfig() {
        super.initConfig()
        loginVM.isLoading.observe(this, Observer {
            // Only an explicit true shows the loading view; false or null hides it.
            if (it == true) showLoading() else hideLoading()
        })
        // Any emission is treated as success regardless of its value, closing SMS login, register
        // and this screen together.
        loginVM.loginLiveData.observe(this, Observer {
            //登录成功后关闭登录和注册页
            ActivityStack.finishActivities(
                SmsLoginActivity::class.java,
                RegisterActivity::class.java,
                PwdLoginActivity::class.java
            )
        })

        loginVM.loginThirdAppLv.observe(this@PwdLoginActivity, Observer {
            // An empty list hides the section; a null value takes the else branch, shows the
            // section, but leaves data empty so the grid is not set up.
            if (it?.isEmpty() == true) {
                binding.llOther.visibility = View.GONE
            } else {
                binding.llOther.visibility = View.VISIBLE
                val data = it?.toMutableList() ?: arrayListOf()
                if (data.isNotEmpty()) {
                    // The column count equals the item count so all providers share one row, e.g.
                    // three providers give three columns.
                    binding.recyclerView.layoutManager =
                        GridLayoutManager(this@PwdLoginActivity, data.size)
                    binding.recyclerView.addItemDecoration(GridSpaceItemDecoration(36.getDp().toInt()))
                    binding.recyclerView.adapter = thirdLoginAdapter.apply {
                        list = data
                        notifyDataSetChanged()
                    }
                }
            }
        })

        // 微信授权结果
        loginVM.wxLoginApiLv.observe(this@PwdLoginActivity, Observer {
            // Non-null WeChat authorization responses go back to the view model to complete the
            // login; null emissions are ignored.
            it?.let { resp ->
                loginVM.wxLoginApi(resp)
            }
        })
    }

    //FB登录
    private fun facebookLogin() {
        loginType = 1
        if (binding.cbAgree.isChecked) {
            try {
                // The start timestamp and the login tracking event are recorded just before the
                // provider flow starts, in the same way in all four login methods.
                UserManager.startLogin = System.currentTimeMillis()
                SZTrackManager.getInstance().trackAction(
                    TrackEventName.EVENT_NAME_LOGIN,
                    "login_page",
                    immediately = true
                )
                LoginManager.getInstance()
                    .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                        override fun onSuccess(result: LoginResult) {
                            // Prefers the authentication token sent as "jwt"; when it is absent or
                            // empty the access token is sent as "access" instead.
                            val token = result.authenticationToken?.token ?: ""
                            if (token.isEmpty()) {
                                loginVM.facebookLogin("access", result.accessToken.token)
                            } else {
                                loginVM.facebookLogin("jwt", token)
                            }
                        }

                        override fun onCancel() {
                            // Cancelling clears the SDK's current access token and profile so the
                            // next attempt starts without a leftover session.
                            AccessToken.setCurrentAccessToken(null)
                            Profile.setCurrentProfile(null)
                        }

                        override fun onError(error: FacebookException) {

                        }
                    })

                // Asks for public_profile and email; the result comes back through callbackManager
                // to the callback registered just above.
                LoginManager.getInstance().logInWithReadPermissions(
                    this,
                    callbackManager,
                    listOf("public_profile", "email")
                )
            } catch (e: Exception) {
                // Any exception from the Facebook SDK calls is only logged, so the user sees no
                // error.
                LogUtils.e(e.message)
            }
        } else if (!privacyPopup.isShow) {
            privacyPopup.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregisters the callback so the Facebook LoginManager holds no callback tied to this
        // destroyed activity.
        LoginManager.getInstance().unregisterCallback(callbackManager)
    }

    //google登录
    private fun googleLogin() {
        loginType = 0
        if (!binding.cbAgree.isChecked) {
            if (!privacyPopup.isShow) {
                privacyPopup.show()
            }
        } else {
            UserManager.startLogin = System.currentTimeMillis()
            SZTrackManager.getInstance().trackAction(
                TrackEventName.EVENT_NAME_LOGIN,
                "login_page",
                immediately = true
            )
            // The activity is passed because the Google flow is launched from it.
            loginVM.googleLogin(this)
        }
    }

    //wechat登录
    private fun wechatLogin() {
        loginType = 2
        if (!binding.cbAgree.isChecked) {
            if (!privacyPopup.isShow) {
                privacyPopup.show()
            }
        } else {
            UserManager.startLogin = System.currentTimeMillis()
            SZTrackManager.getInstance().trackAction(
                TrackEventName.EVENT_NAME_LOGIN,
                "login_page",
                immediately = true
            )
            loginVM.wechatLogin()
        }

    }

    //密码登录
    private fun pwdLogin() {
        loginType = 3
        if (SZLocaleLangCode.isForeign()) {
            if (!RegexUtils.isEmail(binding.etPhone.text.toString().trim())) {
                //邮箱格式不正确
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "forgotPWLoginTip2"))
                return
            }
        } else {
            if (!RegexUtils.isEmail(binding.etPhone.text.toString().trim()) && !RegexUtils.isMobileSimple(
                    binding.etPhone.text.toString().trim()
                )
            ) {
                //邮箱或手机号格式不正确
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "accountPWLoginTip1"))
                return
            }
        }

        // A password of only spaces is rejected here even though the watcher enabled the button
        // for it.
        if (binding.etPwd.text.toString().trim().isEmpty()) {
            //密码为空
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "tip7"))
            return
        }
        // Input is validated before the agreement check, so the popup only appears once the
        // account and password pass.
        if (!binding.cbAgree.isChecked) {
            if (!privacyPopup.isShow) {
                privacyPopup.show()
            }
        } else {
            UserManager.startLogin = System.currentTimeMillis()
            SZTrackManager.getInstance().trackAction(
                TrackEventName.EVENT_NAME_LOGIN,
                "login_page",
                immediately = true
            )
            // The stored environment index, defaulting to production's, selects the getList()
            // entry whose loginClientId is sent.
            val index = SpUtil.getInt("kCurrentSetting", envToIndex("production"))
            val params = PhoneLoginParam()
            // The fields follow the OAuth 2.0 resource-owner password grant; username and password
            // are the same trimmed values validated above.
            params.grant_type = "password"
            params.client_id = getList()[index].loginClientId
            params.username = binding.etPhone.text.toString().trim()
            params.password = binding.etPwd.text.toString().trim()
            params.password_type = "password"
            params.scope = "*"
            loginVM.pwdLogin(params)
        }
    }
}
