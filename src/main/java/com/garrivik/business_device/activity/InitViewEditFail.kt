package com.garrivik.business_device.activity

import androidx.lifecycle.lifecycleScope
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import kotlinx.coroutines.launch

class InitViewEditFail(private val activity: SeriesUPrintActivity) : () -> Unit {
    override fun invoke() {
        launchFail()
        }
    private fun launchFail() {
        activity.lifecycleScope.launch {
            // The !! throws if BaseApplication.instance is unset. The toast and hideLoading run on
            // the main thread.
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!,"app_nozzle_edit_fail"))
            activity.hideLoading()
        }
    }
}
