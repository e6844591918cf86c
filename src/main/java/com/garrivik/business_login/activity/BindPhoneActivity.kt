/*
 * Binds a phone number to an account for a user who arrives with a third-party access token, open
 * id and union id passed as intent extras. The user types an 11-character phone number and
 * requests an SMS code through LoginVM; a 60-second countdown then blocks further requests.
 * Submitting sends the phone, code, open id and access token to the view model. When loginLiveData
 * emits, the login screens are closed. The isCounting flag is shared between the timer and the
 * phone watcher, so the send button stays disabled during a countdown.
 */
package com.garrivik.business_login.activity

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.garrivik.business_login.databinding.ActivityBindPhoneBinding
import com.garrivik.business_login.viewmodel.LoginVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.req.PhoneCodeParam
import com.garrivik.lib_service.http.req.WxBindPhoneParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.UserManager
import com.garrivik.track.TrackEventName
import org.koin.androidx.viewmodel.ext.android.viewModel

class BindPhoneActivity : BaseActivity<ActivityBindPhoneBinding>() {
    private val viewModel: LoginVM by viewModel()

    companion object {
        const val accessToken = "access_token"
        const val openId = "openid"
        const val unionId = "unionid"
        // Stores the values under the companion keys, which bindPhone reads back. NEW_TASK lets a
        // non-activity context launch this screen.
        fun start(context: Context, accessToken: String, openId: String, unionId: String) {
            val intent = Intent(context, BindPhoneActivity::class.java)
            intent.putExtra(BindPhoneActivity.accessToken, accessToken)
            intent.putExtra(BindPhoneActivity.openId, openId)
            intent.putExtra(BindPhoneActivity.unionId, unionId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * True from startTimer until onFinish.
     */
    private var isCounting = false

    /**
     * Lazy, so binding is ready when the timer is first used. It runs for 60000 ms and ticks every
     * 1000 ms; with 59000 ms left the button reads "59s".
     */
    private val timer:CountDownTimer by lazy  {
        object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvSmsGet.text = "%ss".format(millisUntilFinished / 1000)
                binding.tvSmsGet.isEnabled = false
                binding.tvSmsGet.setTextColor(resources.getColor(R.color.color999))
            }

            override fun onFinish() {
                isCounting = false
                binding.tvSmsGet.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "phoneLoginTitle6")
                // After the countdown, the send button is re-enabled only if the phone field holds
                // exactly 11 characters.
                val valid = binding.etPhone.text.length == 11
                binding.tvSmsGet.isEnabled = valid
                binding.tvSmsGet.setTextColor(resources.getColor(if (valid) R.color.colorPrimary else R.color.color999))
            }
        }
    }
    override fun initView() {
        super.initView()
        setTitleName("")


        binding.etSms.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Editing the code enables login based only on the phone length; an empty code is
                // caught later in bindPhone.
                binding.btnLogin.isEnabled = binding.etPhone.text.length == 11
            }
        })
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Login needs an 11-character phone and a non-empty code.
                binding.btnLogin.isEnabled = s.toString().isNotEmpty() && s.toString().length == 11 && binding.etSms.text.toString().isNotEmpty()
                if (s.toString().length == 11 && !isCounting) {
                    binding.tvSmsGet.isEnabled = true
                    binding.tvSmsGet.setTextColor(resources.getColor(R.color.colorPrimary))
                } else {
                    binding.tvSmsGet.isEnabled = false
                    binding.tvSmsGet.setTextColor(resources.getColor(R.color.color999))
                    binding.btnLogin.isEnabled = false
                }
            }
        })
        binding.tvSmsGet.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                val phone = binding.etPhone.text.toString().trim()
                // The countdown starts only when the view model invokes this callback, not on the
                // click itself.
                viewModel.getPhoneCode(PhoneCodeParam(phone,"4")){
                    startTimer()
                }
            }
        })

        binding.btnLogin.setOnClickListener {
            UserManager.startLogin = System.currentTimeMillis()
            SZTrackManager.getInstance().trackAction(TrackEventName.EVENT_NAME_LOGIN, "login_page")
            bindPhone()
        }
    }

    /**
     * Checks run in this order: empty phone, regex mismatch, empty code. The first failure shows a
     * toast and stops without a request.
     */
    private fun bindPhone() {
        if (binding.etPhone.text.toString().isEmpty()) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "tip1"))
            return
        }
        if(!RegexUtils.isMobileSimple(binding.etPhone.text.toString().trim())){
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "tip3"))
            return
        }
        if (binding.etSms.text.toString().isEmpty()) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "tip2"))
            return
        }
        // A missing extra becomes an empty string rather than null.
        val accessToken = intent.getStringExtra(BindPhoneActivity.accessToken)?:""
        val openId = intent.getStringExtra(BindPhoneActivity.openId)?:""

        val phone = binding.etPhone.text.toString().trim()
        val sms = binding.etSms.text.toString().trim()
        viewModel.bindPhone(WxBindPhoneParam(phone,sms,openId,accessToken))

    }

    override fun initConfig() {

        // Maps the view model's loading flag onto the base class progress UI; a null value hides
        // it.
        viewModel.isLoading.observe(this, Observer {
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
        })

        // Once logged in, close the whole login flow
        viewModel.loginLiveData.observe(this, Observer {
            ActivityStack.finishActivities(SmsLoginActivity::class.java, PwdLoginActivity::class.java, BindPhoneActivity::class.java)
        })

        // A non-null auth response is passed back into wxLoginApi; null emissions are ignored.
        viewModel.wxLoginApiLv.observe(this, Observer {
            it?.let { authResp ->
                viewModel.wxLoginApi(authResp)
            }
        })

    }

    fun startTimer() {
        // Cancelling first means a repeat request restarts the countdown from 60 seconds.
        // isCounting is set before start so the phone watcher sees it during ticks.
        timer.cancel()
        isCounting = true
        timer.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so they cannot update the views after destruction.
        timer.cancel()
    }
}
