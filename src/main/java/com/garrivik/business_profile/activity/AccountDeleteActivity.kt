/*
 * Lets the user ask for account deletion. A debounced delete button goes ahead only when the
 * checkbox is ticked. It then shows a blocking loading popup, calls SettingVM.logoff and closes
 * the popup after six seconds or when the activity is destroyed. A second debounced link routes to
 * the deletion agreement screen.
 */
package com.garrivik.business_profile.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.ActivityAccountDeleteBinding
import com.garrivik.business_profile.viewModel.SettingVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountDeleteActivity : BaseActivity<ActivityAccountDeleteBinding>() {

    private val settingVm: SettingVM by viewModel()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountDeleteActivity::class.java))
        }
    }

    /**
     * Built on first use. Touching outside and the back key cannot close it, so only
     * hideLogLoading dismisses it, and the same instance is reused on every tap.
     */
    private val logLoading: LoadingPopupView by lazy {
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asLoading()
    }

    override fun initView() {
        super.initView()
        setTitleName(I18nTextFinder.findText(BaseApplication.instance!!,"accountSecurityTitle3"))
        binding.tvAgreement.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View) {
                BusinessRoute.route("/profile/deleteAgreement")
            }
        })
        binding.btnDelete.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View) {
                // Deletion needs the checkbox ticked. Otherwise a localized toast is shown and
                // neither the popup nor logoff runs.
                if(!binding.cb.isChecked){
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!,"accountSecurityTitle26"))
                    return
                }
                showLogLoading()
                settingVm.logoff()
                // Hide the loading popup after a fixed timeout
                lifecycleScope.launch {
                    // This runs in lifecycleScope, so if the activity is destroyed within the 6000
                    // ms the coroutine is cancelled and onDestroy closes the popup instead.
                    delay(6000)
                    hideLogLoading()
                }
            }
        })
    }

    private fun showLogLoading() {
        // The isShow guard makes a call while the popup is already up do nothing.
        if (!logLoading.isShow) {
            logLoading.show()
        }
    }

    fun hideLogLoading() {
        if (logLoading.isShow) {
            logLoading.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This covers the activity going away before the timed hide runs.
        hideLogLoading()
    }

    override fun initConfig() {

    }

}
