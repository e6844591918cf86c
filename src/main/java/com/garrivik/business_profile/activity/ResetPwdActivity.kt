/*
 * Lets the user set a new password, either in forgot-password mode with an account they type or
 * with the account already stored for the login. initView reads the isForgetPwd extra, fills in
 * the account and wires the buttons. The code button checks whether the account is an email or a
 * phone number and asks loginVM for a code; its callback restarts a 60-second countdown. The reset
 * button runs its checks and passes account, code and password to resetPwdVM. initConfig observes
 * both view models' loading flags and the reset result.
 */
package com.garrivik.business_profile.activity

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.ActivityResetPwdBinding
import com.garrivik.business_profile.viewModel.ResetPwdVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZLoginStyle
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.LoginVMService
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResetPwdActivity : BaseActivity<ActivityResetPwdBinding>() {
    companion object {
        /**
         * The flag is carried as the "isForgetPwd" extra, which initView reads back with false as
         * the default.
         */
        fun start(
            context: Context,
            isForgetPwd: Boolean
        ) {
            context.startActivity(
                Intent(context, ResetPwdActivity::class.java)
                    .putExtra("isForgetPwd", isForgetPwd)
            )
        }
    }

    // Injected by ResetPwdActivity$$ARouter$$Autowired
    lateinit var loginVM: LoginVMService

    private val resetPwdVM: ResetPwdVM by viewModel()

    private val timer by lazy {
        // Counts down 60 000 ms in 1 000 ms steps and keeps the code button disabled and grey
        // until the count finishes.
        object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59 980 ms left shows as "59s".
                binding.tvSmsGet.text = "%ss".format(millisUntilFinished / 1000)
                binding.tvSmsGet.isEnabled = false
                binding.tvSmsGet.setTextColor(getColor(R.color.color999))
            }

            override fun onFinish() {
                binding.tvSmsGet.text = I18nTextFinder.findText(BaseApplication.instance!!, "phoneLoginTitle6")
                binding.tvSmsGet.isEnabled = true
                binding.tvSmsGet.setTextColor(getColor(R.color.colorPrimary))
            }
        }
    }

    fun startTimer() {
        // Cancelling first makes a repeated request restart the count from 60 instead of leaving
        // two countdowns running.
        timer.cancel()
        timer.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the remaining ticks so they no longer update this activity's views after it is
        // destroyed.
        timer.cancel()
    }

    // Only letters, digits and a fixed set of symbols, at most 20 characters
    private fun setupEditTextRestriction(editText: EditText) {
        // Filters run in order: this one checks the characters, then LengthFilter caps the field
        // at 20.
        editText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            for (i in start until end) {
                val char = source[i]
                if (!Character.isLetterOrDigit(char) && !"@!#\$%^&*()_+|{}[]?/>,".contains(char)) {
                    // Returning an empty string drops the whole inserted chunk, so pasting "ab c"
                    // inserts nothing because the space is not allowed.
                    return@InputFilter ""
                }
            }
            // Null accepts the input unchanged.
            null
        }, InputFilter.LengthFilter(20))
    }

    override fun initView() {
        super.initView()
        // A missing extra means the account-security mode.
        val isForgetPwd = intent.getBooleanExtra("isForgetPwd", false)
        setTitleName(I18nTextFinder.findText(BaseApplication.instance!!, if (isForgetPwd) "forgotPWTitle1" else "accountSecurityTitle4"))
        binding.tvAccount.visibility = if (isForgetPwd) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.etAccount.visibility = if (isForgetPwd) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Filled even in forgot-password mode while hidden; the login style saved as "kLoginStyle"
        // picks mobile or email.
        binding.tvAccount.text =
            if (SpUtil.getInt("kLoginStyle") == SZLoginStyle.phone.value) {
                loginVM.getMobile(this)
            } else {
                loginVM.getEmail(this)
            }
        binding.tvSmsGet.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                // Forgot-password mode uses the typed account, the other mode uses the displayed
                // one.
                val account = if (isForgetPwd) binding.etAccount.text else binding.tvAccount.text
                // Email is checked first, and phone is tried only if the email check fails; if
                // neither matches, a toast is shown and no code is requested.
                if (SZUtil.checkEmail(account.toString())) {
                    loginVM.getEmailCode(this@ResetPwdActivity, account.toString(), "3") {
                        startTimer()
                    }
                } else if (SZUtil.checkPhone(account.toString())) {
                    loginVM.getPhoneCode(this@ResetPwdActivity, account.toString(), "3") {
                        startTimer()
                    }
                } else {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "accountPWLoginTip1"))
                }
            }
        })
        setupEditTextRestriction(binding.etPwd)
        setupEditTextRestriction(binding.etPwdAgain)
        SZUtil.disableEditCopy(binding.etPwd)
        SZUtil.disableEditCopy(binding.etPwdAgain)
        binding.cbEye.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                //显示密码
                binding.etPwd.transformationMethod = null
            } else {
                //设置为密文
                binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Moves the cursor to the end of the text after switching between plain and masked
            // text.
            binding.etPwd.setSelection(binding.etPwd.text?.length ?: 0)
        }
        binding.cbEyeAgain.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                //显示密码
                binding.etPwdAgain.transformationMethod = null
            } else {
                //设置为密文
                binding.etPwdAgain.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            binding.etPwdAgain.setSelection(binding.etPwdAgain.text?.length ?: 0)
        }
        binding.btnReset.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                // Checks run in order: code, password, password rule, confirmation, then match;
                // the first one that fails shows its toast and stops.
                if (binding.etCode.text.toString().isEmpty()) {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "tip2"))
                    return
                }
                if (binding.etPwd.text.toString().isEmpty()) {
                    ToastUtil.show(
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "accountSecurityTitle5"
                        )
                    )
                    return
                }
                if (!SZUtil.checkLoginPW(binding.etPwd.text.toString())) {
                    ToastUtil.show(
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "accountPWLoginTip2"
                        )
                    )
                    return
                }
                if (binding.etPwdAgain.text.toString().isEmpty()) {
                    ToastUtil.show(
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "accountSecurityTitle15"
                        )
                    )
                    return
                }
                // Compared after trimming, so a trailing space in only one field still counts as a
                // match.
                if (binding.etPwd.text.toString().trim() != binding.etPwdAgain.text.toString().trim()) {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "tip10"))
                    return
                }
                resetPwdVM.resetPwd(
                    (if (isForgetPwd) binding.etAccount.text else binding.tvAccount.text).toString(),
                    binding.etCode.text.toString(),
                    binding.etPwd.text.toString()
                )
            }
        })
    }

    override fun initConfig() {
        // Null is treated like false and hides the loading view.
        resetPwdVM.isLoading.observe(this) {
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // Both view models drive the same loading view, so whichever reports last decides whether
        // it is shown.
        loginVM.isLoading(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        resetPwdVM.resetPwdLiveData.observe(this) {
            // Only true shows the success toast and closes the screen; false or null leaves the
            // screen open.
            if (it == true) {
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "accountPWLoginTip3"
                    )
                )
                finish()
            }
        }
    }
}
