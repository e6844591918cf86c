/*
 * Registers an account by email: the screen collects an email, an emailed verification code and a
 * password typed twice, checks them locally, then passes requests to RegisterVM and reacts to its
 * LiveData. Sending a code and registering both require the agreement checkbox. If it is
 * unchecked, a privacy popup is shown, and actionType records which of the two actions to resume
 * when the user accepts. A successful code send starts a 60-second countdown that locks the
 * get-code button, and a successful registration shows a toast and closes the screen two seconds
 * later.
 */
package com.garrivik.business_login.activity

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.garrivik.business_login.databinding.ActivityRegisterBinding
import com.garrivik.business_login.viewmodel.RegisterVM
import com.garrivik.business_login.xpopup.SZPrivacyPopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.req.EmailRegisterParam
import com.garrivik.lib_service.http.req.SendEmailCodeParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterActivity : BaseActivity<ActivityRegisterBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RegisterActivity::class.java))
        }
    }

    /**
     * Names the action waiting on the privacy popup. 0 resumes sending a code and any other value
     * resumes registration. It is set just before the popup is shown and read in the popup's
     * accept callback.
     */
    var actionType = 0

    internal val registerVM by viewModel<RegisterVM>()

    /**
     * True from a successful code send until the timer finishes. The email watcher reads it so
     * that typing cannot re-enable the get-code button mid-countdown.
     */
    private var isCountingDown = false

    private val timer by lazy {
        // Runs for 60000 ms and ticks every 1000 ms. Each tick sets the label to the remaining
        // whole seconds, so 42500 ms left shows "42s".
        object : CountDownTimer(60000, 1000) {
            override fun onTick(l: Long) {
                binding.tvGetCode.text = String.format("%ss", l / 1000)
                binding.tvGetCode.isEnabled = false
                binding.tvGetCode.setTextColor(resources.getColor(R.color.color_DDDDDD))
            }

            /**
             * Restores the localized label and re-enables the button once the 60 seconds have
             * passed.
             */
            override fun onFinish() {
                isCountingDown = false
                binding.tvGetCode.text = I18nTextFinder.findText(BaseApplication.instance!!, "phoneLoginTitle6")
                binding.tvGetCode.isEnabled = true
                binding.tvGetCode.setTextColor(resources.getColor(R.color.colorPrimary))
            }
        }
    }

    /**
     * Built lazily, so one popup instance is reused for every prompt. Accepting it ticks the
     * checkbox and resumes the pending action chosen by actionType.
     */
    private val privacyPopup by lazy {
        val popup = SZPrivacyPopup(this, true) {
            binding.cbAgree.isChecked = true
            if (actionType == 0) {
                val account = binding.etAccount.text.toString()
                registerVM.sendCode(SendEmailCodeParam(account, "2"))
            } else {
                registerAction()
            }
        }
        XPopup.Builder(this)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .asCustom(popup)
    }

    override fun initView() {
        super.initView()
        setTitleName(I18nTextFinder.findText(BaseApplication.instance!!, "registerTitle4"))

        // 扩大同意协议勾选框的点击区域
        ClickUtils.expandClickArea(binding.cbAgree, getDp(10).toInt())

        // Shows the clear icon only while the email field has text. It also enables the get-code
        // button for a non-empty email, unless a countdown is running.
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    binding.ivAccountDelete.visibility = View.VISIBLE
                    if (!isCountingDown) {
                        binding.tvGetCode.setTextColor(getColor(R.color.colorPrimary))
                        binding.tvGetCode.isEnabled = true
                    }
                } else {
                    // An empty email always disables the button, even during a countdown. The next
                    // tick would disable it anyway.
                    binding.ivAccountDelete.visibility = View.GONE
                    binding.tvGetCode.setTextColor(getColor(R.color.color_DDDDDD))
                    binding.tvGetCode.isEnabled = false
                }
            }
        })
        binding.ivAccountDelete.setOnClickListener {
            //清空邮箱
            binding.etAccount.text.clear()
        }

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    binding.ivCodeDelete.visibility = View.VISIBLE
                } else {
                    binding.ivCodeDelete.visibility = View.GONE
                }
            }
        })
        binding.ivCodeDelete.setOnClickListener { binding.etCode.text.clear() }

        // Switches the password between plain and masked display.
        binding.cbEyePwd.setOnCheckedChangeListener { buttonView, b ->
            if (b) {
                //可见
                binding.etPwd.transformationMethod = null
            } else {
                //隐藏
                binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end of the text after the display switch.
            binding.etPwd.setSelection(binding.etPwd.text?.length ?: 0)
        }

        binding.cbEyePwdAgain.setOnCheckedChangeListener { buttonView, b ->
            if (b) {
                //可见
                binding.etPwdAgain.transformationMethod = null
            } else {
                //隐藏
                binding.etPwdAgain.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            binding.etPwdAgain.setSelection(binding.etPwdAgain.text?.length ?: 0)
        }

        // Both password fields get the same character whitelist and the same 20-character limit.
        setupEditTextRestriction(binding.etPwd)
        setupEditTextRestriction(binding.etPwdAgain)

        SZUtil.disableEditCopy(binding.etPwd)

        SZUtil.disableEditCopy(binding.etPwdAgain)

        // The email format is checked before the agreement. An invalid address only shows a toast
        // and never opens the popup.
        binding.tvGetCode.setOnClickListener {
            if (!RegexUtils.isEmail(binding.etAccount.text.toString())) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "registerTip2"))
                return@setOnClickListener
            }
            if (!binding.cbAgree.isChecked) {
                // The isShow check keeps repeated taps from showing the popup again while it is
                // already open.
                if (!privacyPopup.isShow) {
                    actionType = 0
                    privacyPopup.show()
                }
                return@setOnClickListener
            }
            val account = binding.etAccount.text.toString()
            registerVM.sendCode(SendEmailCodeParam(account, "2"))
        }

        binding.btn.setOnClickListener { registerAction() }
    }

    override fun initConfig() {
        super.initConfig()
        // Mirrors the ViewModel's loading flag. A null value is treated like false and hides the
        // loader.
        registerVM.isLoading.observe(this) {
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // Only true starts the countdown. Any other value leaves the button usable for another
        // try.
        registerVM.sendCodeLv.observe(this) {
            if (it == true) {
                isCountingDown = true
                timer.start()
            }
        }
        registerVM.registerLv.observe(this) {
            if (it == true) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "registerTip1"))
                // Waits two seconds so the success toast stays visible before the screen closes.
                // The lifecycleScope coroutine is cancelled if the activity is destroyed first.
                lifecycleScope.launch {
                    delay(2000)
                    finish()
                }
            }
        }
    }

    /**
     * Validates the fields in a fixed order and stops at the first failure with its own toast. The
     * agreement check comes last, so the popup appears only once every field passes. Accepting the
     * popup calls this method again and repeats all the checks.
     */
    private fun registerAction() {
        val account = binding.etAccount.text.toString()
        if (account.isEmpty()) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "tip5"))
            return
        }
        if (!RegexUtils.isEmail(account)) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "registerTip2"))
            return
        }
        val code = binding.etCode.text.toString()
        if (code.isEmpty()) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "tip2"))
            return
        }
        val pwd = binding.etPwd.text.toString()
        if (pwd.isEmpty()) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "tip7"))
            return
        }
        val pwdAgain = binding.etPwdAgain.text.toString()
        if (pwdAgain.isEmpty()) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "tip9"))
            return
        }
        // The match check runs before the format check, so mismatched passwords report tip10 even
        // when both are badly formed.
        if (pwd != pwdAgain) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "tip10"))
            return
        }
        if (!SZUtil.checkLoginPW(pwd) || !SZUtil.checkLoginPW(pwdAgain)) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "tip8"))
            return
        }
        // actionType 1 makes the popup's accept callback call registerAction again rather than
        // send a code.
        if (!binding.cbAgree.isChecked) {
            if (!privacyPopup.isShow) {
                actionType = 1
                privacyPopup.show()
            }
            return
        }
        registerVM.register(EmailRegisterParam(account, pwd, code))
    }

    /**
     * Cancels the countdown so onTick and onFinish do not update views after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }

    // 设置EditText限制输入字符的方法
    private fun setupEditTextRestriction(editText: EditText) {
        // The first filter scans each inserted chunk. If any character is not a letter, a digit or
        // one of the listed symbols, it returns an empty string, which drops the whole chunk. For
        // example, pasting "ab-c" inserts nothing because of the "-". Returning null keeps the
        // input unchanged. isLetterOrDigit also accepts non-Latin letters and digits, while spaces
        // are always rejected.
        val filters = arrayOf<InputFilter>(
            InputFilter { source, start, end, dest, dstart, dend ->
                for (i in start until end) {
                    val inputChar = source[i]
                    // 允许字母、数字和特定的特殊字符
                    if (!inputChar.isLetterOrDigit() && "@!#$%^&*()_+|{}[]?/>,".indexOf(inputChar) == -1) {
                        return@InputFilter ""
                    }
                }
                null // 接受输入
            },
            InputFilter.LengthFilter(20)
        )

        // Assigning the array replaces any filters the field already had.
        editText.filters = filters
    }
}
