/*
 * Lets the user upload the app's log archive, or open the device-log screen. A tap on the app-log
 * row uploads at once for a logged-in user. For a guest it first asks for a contact email or phone
 * number and keeps it in contactEmail. upload() runs on the IO dispatcher. It looks for log.zip in
 * the app files directory, encrypts and signs a JSON request, asks LogVM for upload targets and
 * calls LogVM.uploadLog for each one. The loading popup stays open until a local failure or until
 * uploadLogLv reports a result to the observer set in initConfig.
 */
package com.garrivik.business_profile.activity.log

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.RegexUtils
import com.garrivik.business_profile.databinding.ActivityLogUploadBinding
import com.garrivik.business_profile.viewModel.LogVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.req.LogEncryptCfgParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.FileUtil
import com.garrivik.lib_service.util.SZLocaleLangCode
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class LogUploadActivity : BaseActivity<ActivityLogUploadBinding>() {
    /**
     * Set by the ARouter injector and read only on the device-log tap when the user is not logged
     * in, so injection must have run before that tap.
     */
    lateinit var loginService: LoginVMService
    internal val logVM: LogVM by viewModel()
    /**
     * Set only after a guest passes the contact check and passed to every uploadLog call; for a
     * logged-in user it stays null unless an earlier prompt set it.
     */
    private var contactEmail: String? = null

    /**
     * Built on first use and then reused, so show and hide act on the same popup; because outside
     * taps and back presses cannot dismiss it, only hideLogLoading closes it.
     */
    private val logLoading by lazy {
        XPopup.Builder(this@LogUploadActivity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asLoading()
    }

    override fun initConfig() {
        super.initConfig()
        // Each value that uploadLog posts ends the wait: true shows the success toast, while false
        // or null shows the failure toast.
        logVM.uploadLogLv.observe(this) {
            hideLogLoading()
            ToastUtil.show(
                if (it == true) getString(R.string.app_log_upload_toast_log_upload_succeed)
                else getString(R.string.app_log_upload_toast_log_upload_failed)
            )
        }
    }

    override fun initView() {
        super.initView()
        setTitleName(I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_setting_upload_log"
        ))
        binding.deviceLayout.tvTitle.text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_setting_upload_device_log"
        )
        binding.appLayout.tvTitle.text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_setting_upload_APP_log"
        )
        // The 300 ms debounce drops repeated taps that would otherwise start uploads in parallel.
        binding.appLayout.root.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                if (UserManager.isLogin().not()) {
                    XPopup.Builder(this@LogUploadActivity)
                        .asInputConfirm("", "",
                            if (SZLocaleLangCode.isForeign())
                                I18nTextFinder.findText(
                                    BaseApplication.getInstance()!!,
                                    "tip5"
                                )
                            else
                                I18nTextFinder.findText(
                                    BaseApplication.getInstance()!!,
                                    "tip6"
                                ),
                            object : OnInputConfirmListener {
                                override fun onConfirm(text: String?) {
                                    // Which input is accepted depends on the locale: the
                                    // non-foreign path takes an email or a simple mobile number,
                                    // the foreign path only an email. When the check fails the
                                    // listener returns early and nothing is uploaded.
                                    if (SZLocaleLangCode.isForeign().not()) {
                                        if (!RegexUtils.isEmail(text) && !RegexUtils.isMobileSimple(text)) {
                                            ToastUtil.show(
                                                I18nTextFinder.findText(
                                                    BaseApplication.getInstance()!!,
                                                    "accountPWLoginTip1"
                                                )
                                            )
                                            return
                                        }
                                    } else {
                                        if (!RegexUtils.isEmail(text)) {
                                            ToastUtil.show(
                                                I18nTextFinder.findText(
                                                    BaseApplication.getInstance()!!,
                                                    "forgotPWLoginTip2"
                                                )
                                            )
                                            return
                                        }
                                    }
                                    // The text is trimmed only after it has passed validation.
                                    contactEmail = text!!.trim()
                                    upload()
                                }
                            }).show()
                } else {
                    upload()
                }
            }

        })
        binding.deviceLayout.root.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                // Guests are sent to login instead of to the device-log screen.
                if (UserManager.isLogin()) {
                    BusinessRoute.route("/profile/logDevice")
                } else {
                    loginService.toLogin()
                }
            }
        })
    }

    internal fun upload() {
        showLogLoading()
        // File checks, encryption and hashing run off the main thread, and every UI change below
        // first switches to Dispatchers.Main.
        lifecycleScope.launch(Dispatchers.IO) {
            // 压缩app日志文件
            FileUtil.getLogFile()
            val zipDst = "${BaseApplication.getInstance()?.filesDir?.path}/log.zip"
            val zipDstFile = File(zipDst)
            // If the archive is missing, the else branch closes the loader and shows the
            // zip-failed text.
            if (zipDstFile.exists()) {
                // The payload names the archive path, the operation and its MIME type; Gson turns
                // it into a JSON object with the keys keys, opType and contentType.
                val data = mapOf<String, Any>(
                    "keys" to listOf(zipDst),
                    "opType" to "model_log_upload",
                    "contentType" to "application/zip",
                )
                val cmd = Gson().toJson(data)
                // 加密请求参数
                val encryptData = FileUtil.encrypt(cmd)
                // An empty encryption result counts as failure: the loader closes, the generic
                // upload-failed text is shown and no request is made.
                if (encryptData.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        hideLogLoading()
                        ToastUtil.show(
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                "app_log_upload_toast_log_upload_failed"
                            )
                        )
                    }
                    return@launch
                }
                val timestamp = System.currentTimeMillis()
                // 签名：MD5(加密数据 + 时间戳 + 盐)，小写
                val rawSign = encryptData + timestamp + "YOUR_LOG_SIGN_SALT"
                // The hex digest is lowercased with Locale.ROOT so the result does not depend on
                // the device locale.
                val sign = EncryptUtils.encryptMD5ToString(rawSign).lowercase(Locale.ROOT)
                logVM.encryptConfig(
                    LogEncryptCfgParam(encryptData, timestamp, sign),
                    listOf(zipDstFile)
                )
                    .collect {
                        // Null emissions are skipped and leave the loader open.
                        if (it == null) return@collect
                        // An empty list means no upload target came back; this case reuses the
                        // zip-failed text.
                        if (it.isEmpty()){
                            withContext(Dispatchers.Main) {
                                hideLogLoading()
                                ToastUtil.show(
                                    I18nTextFinder.findText(
                                        BaseApplication.getInstance()!!,
                                        "app_log_upload_toast_log_zip_failed"
                                    )
                                )
                            }
                            return@collect
                        }
                        // One upload starts per returned item, using that item's key, source and
                        // bucket; every result arrives through uploadLogLv.
                        it.forEach { item ->
                            logVM.uploadLog(
                                item.key,
                                item.source,
                                item.bucket,
                                contactEmail
                            )
                        }
                    }
            } else {
                withContext(Dispatchers.Main) {
                    hideLogLoading()
                    ToastUtil.show(
                        I18nTextFinder.findText(
                            BaseApplication.getInstance()!!,
                            "app_log_upload_toast_log_zip_failed"
                        )
                    )
                }
            }
        }
    }

    private fun showLogLoading() {
        // Checking isShow first stops repeated calls from showing a popup that is already open.
        if (logLoading.isShow.not()) {
            logLoading.show()
        }
    }

    internal fun hideLogLoading() {
        // Called from both error paths and from the observer; the isShow check turns extra calls
        // into no-ops.
        if (logLoading.isShow) {
            logLoading.dismiss()
        }
    }
}
