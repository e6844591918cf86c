/*
 * Edits a device's name. `start` puts an `SZSingleDeviceModel` extra under `DETAIL_MODEL`, and
 * `initView` reads it back with `getSerializable` and a cast. The current `printerName`, or an
 * empty string, prefills the edit field. The title bar's right icon, debounced at 300 ms, checks
 * the typed name and passes the model and name to `DeviceSettingVM.changeDeviceName`. An empty
 * name shows a localized toast and stops there. `initConfig` and `initData` only call super.
 */
package com.garrivik.business_device.activity.devsettting

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_device.databinding.ActivityDeviceSettingNameBinding
import com.garrivik.business_device.viewmodel.DeviceSettingVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SZSingleDeviceModel
import com.garrivik.lib_service.i18n.I18nTextFinder

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSettingNameActivity : BaseActivity<ActivityDeviceSettingNameBinding>() {
    private val deviceSettingVm by viewModel<DeviceSettingVM>()
    /**
     * This is set in `initView` from the intent extra and stays lateinit, so the activity must be
     * opened with that extra.
     */
    private lateinit var detailModel: SZSingleDeviceModel

    companion object {
        const val DETAIL_MODEL = "detailModel"
        fun start(context: Context, detailModel: SZSingleDeviceModel) {
            val intent =
                Intent(context, DeviceSettingNameActivity::class.java).putExtra(DETAIL_MODEL,
                    detailModel)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        setTitleName(R.string.deviceSettingTitle1)
        showBack(true)
        // The cast is non-nullable, so launching without the `DETAIL_MODEL` extra makes this line
        // throw. For that reason, `start` is the expected entry point.
        detailModel = intent.extras?.getSerializable(DETAIL_MODEL) as SZSingleDeviceModel
        binding.etName.setText(detailModel.detail?.printerName ?: "")
        // The right icon is found by an id from lib_common rather than through this screen's
        // binding.
        val rightView: View = findViewById(com.garrivik.lib_common.R.id.iv_right)
        // The 300 ms debounce drops repeated taps, so one press sends one rename request.
        rightView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                val deviceName = binding.etName.text.toString()
                // Only a truly empty string is rejected. A name made of spaces is passed on
                // unchanged.
                if (TextUtils.isEmpty(deviceName)) {
                    // The message is looked up by key through `I18nTextFinder`, and the `!!`
                    // throws if the application instance is null.
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!,
                        "deviceSettingTitle8"))
                    return
                }
                deviceSettingVm.changeDeviceName(detailModel, deviceName)
            }

        })
    }

    override fun initConfig() {
        super.initConfig()
    }

    override fun initData() {
        super.initData()
    }
}
