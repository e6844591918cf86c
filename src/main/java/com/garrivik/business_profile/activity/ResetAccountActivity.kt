/*
 * A screen that either verifies the user's current email or binds a new email, depending on the
 * "email" intent extra. In verify mode, the stored email is shown read-only when one exists. A
 * correct code reopens this same route with email=true. In new-email mode, the address and code go
 * to changeEmail. Success there calls settingVM.logout, and initConfig reacts to its LiveData by
 * clearing unread counts and the sessions. loginVM must be set before initView, because verify
 * mode reads it there.
 */
package com.garrivik.business_profile.activity

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.ActivityResetAccountBinding
import com.garrivik.business_profile.viewModel.MessageVM
import com.garrivik.business_profile.viewModel.SettingVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 重置邮箱/更换邮箱
 */
@Route(path = "/profile/resetAccount")
class ResetAccountActivity : BaseActivity<ActivityResetAccountBinding>() {
    // Injected by ResetAccountActivity$$ARouter$$Autowired
    lateinit var loginVM: LoginVMService
    private val messageVM: MessageVM by viewModel()
    private val settingVM: SettingVM by viewModel()
    /**
     * Keeps the "email" extra after initView returns, so the code watcher and the confirm button
     * can pick their mode.
     */
    private var isNewEmail = false
    private val timer: CountDownTimer by lazy {
        // Counts down 60 seconds in 1-second ticks. The timer is created on first use, and every
        // restart reuses that one instance.
        object : CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n", "UseCompatLoadingForColorStateLists")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 59,400 ms left shows "59s". The button
                // stays disabled and grey while the count runs.
                binding.tvSmsGet.text = "${millisUntilFinished / 1000}s"
                binding.tvSmsGet.isEnabled = false
                binding.tvSmsGet.setTextColor(getColor(R.color.color999))
            }

            @SuppressLint("SetTextI18n", "UseCompatLoadingForColorStateLists")
            override fun onFinish() {
                // Restores the localized send-code label and re-enables the button when the
                // countdown ends.
                binding.tvSmsGet.text = I18nTextFinder.findText(BaseApplication.instance!!,"phoneLoginTitle6")
                binding.tvSmsGet.isEnabled = true
                binding.tvSmsGet.setTextColor(getColor(R.color.colorPrimary))
            }
        }
    }

    /**
     * Cancelling first means each successful send restarts the countdown from the full 60 seconds.
     */
    fun startTimer() {
        timer.cancel()
        timer.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks from updating views after destruction. If the timer was never
        // started, this line also creates the lazy instance.
        timer.cancel()
    }

    override fun initView() {
        super.initView()
        setTitleName(I18nTextFinder.findText(BaseApplication.instance!!, "flashmaker_editaccount_page_title"))
        // true selects new-email mode, with an editable field and a confirm button that calls
        // changeEmail. false or a missing extra selects verify mode.
        val isEmail = intent.getBooleanExtra("email", false)
        isNewEmail = isEmail
        if (isEmail) {//更换邮箱
            binding.etAccount.isEnabled = true
            binding.etAccount.hint = I18nTextFinder.findText(BaseApplication.instance!!, "flashmaker_editaccount_inter_page_new_btn")
            setTitleName(I18nTextFinder.findText(BaseApplication.instance!!, "flashmaker_editaccount_inter_page_new_title"))
        } else {
            // A cached email is shown locked, so verification targets the current address. Without
            // one, the field stays editable and shows a hint.
            val emailCache = loginVM.getEmail(this)
            if (!emailCache.isNullOrEmpty()) {
                binding.etAccount.setText(emailCache)
                binding.etAccount.isEnabled = false
            } else {
                binding.etAccount.hint = I18nTextFinder.findText(BaseApplication.instance!!, "flashmaker_editaccount_inter_page_verification")
            }
            setTitleName(I18nTextFinder.findText(BaseApplication.instance!!, "flashmaker_editaccount_page_title"))
        }
        // Clicks are debounced by 300 ms. The address is validated locally before loginVM is asked
        // to send a code, and the countdown starts only from its callback.
        binding.tvSmsGet.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                val sendEmail = binding.etAccount.text.toString()
                // 校验邮箱
                if (SZUtil.checkEmail(sendEmail)) {
                    showLoading()
                    loginVM.getEmailCode(this@ResetAccountActivity, sendEmail, "5") {
                        // hideLoading is launched in lifecycleScope, which runs on the main thread
                        // and is cancelled once the activity is destroyed.
                        lifecycleScope.launch {
                            hideLoading()
                        }
                        startTimer()
                    }
                } else {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "registerTip2"))
                }
            }
        })
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // In new-email mode, a non-blank code alone enables confirm. In verify mode, the
                // account field must also be non-blank. Only edits to the code re-run this check.
                if (isNewEmail) {
                    binding.tvConfirm.isEnabled = s.toString().trim().isNotEmpty()
                } else {
                    binding.tvConfirm.isEnabled = s.toString().trim().isNotEmpty() && binding.etAccount.text.trim().isNotEmpty()
                }
            }

        })

        binding.tvConfirm.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                val sendEmail = binding.etAccount.text.toString()
                // The checks run in order: blank account, invalid email, then blank code. The
                // first one that fails shows its toast and returns.
                if (sendEmail.trim().isEmpty()) {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "workOrderTip3"))
                    return
                }
                if (!SZUtil.checkEmail(sendEmail)) {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "registerTip2"))
                    return
                }
                val sendCode = binding.etCode.text.toString()
                if (sendCode.trim().isEmpty()) {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "tip2"))
                    return
                }
                if (isNewEmail) {
                    showLoading()
                    loginVM.changeEmail(this@ResetAccountActivity, sendEmail, sendCode) {
                        lifecycleScope.launch {
                            hideLoading()
                        }
                        // A false result only hides the loading indicator and changes nothing
                        // else.
                        if (it) {
                            //更换邮箱成功需登出当前账户
                            settingVM.logout()
                        }
                    }
                } else {
                    showLoading()
                    // Only the code is sent here. The displayed address is not passed to
                    // verifyEmail.
                    loginVM.verifyEmail(this@ResetAccountActivity, sendCode) {
                        lifecycleScope.launch {
                            hideLoading()
                        }
                        if (it) {
                            // Opens this same route again with email=true, so a verified user
                            // continues in new-email mode. This code does not finish the current
                            // screen.
                            BusinessRoute.routeWithBundle(
                                "/profile/resetAccount",
                                bundleOf("email" to true)
                            )
                        }
                    }
                }
            }
        })
    }

    override fun initConfig() {
        super.initConfig()
        // Each logout emission shows a toast, then sets messageVM's unread count to 0, then clears
        // the local and MQTT sessions through UserManager, in that order.
        settingVM.logoutLiveData.observe(this) {
            lifecycleScope.launch {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "workOrderTip4"))
                messageVM.totalUnreadMsgLv.value = 0
                UserManager.logout()
                UserManager.mqttLogout()
            }
        }
    }
}
