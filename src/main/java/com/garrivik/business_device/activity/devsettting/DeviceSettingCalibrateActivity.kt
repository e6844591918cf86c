/*
 * Lets the user start a leveling and/or vibration calibration for one device and then follow its
 * progress. The start button sends a DevLevelingParam through DeviceSettingVM. Status pushes then
 * arrive in onEvent on the main thread, and step records the stage reached. The loading indicator
 * shown at start stays up until the request fails, the device reports status 3, or calibration
 * completes.
 */
package com.garrivik.business_device.activity.devsettting

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_device.databinding.ActivityDeviceSettingCalibrateBinding
import com.garrivik.business_device.viewmodel.DeviceSettingVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.req.DevLevelingParam
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.http.resp.SZSingleDeviceModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.DeviceUtil
import com.garrivik.router.BusinessRoute
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSettingCalibrateActivity : BaseActivity<ActivityDeviceSettingCalibrateBinding>() {

    companion object {
        fun start(context: Context, model: DeviceEntity, detailModel: SZSingleDeviceModel) {
            context.startActivity(Intent(context, DeviceSettingCalibrateActivity::class.java)
                .putExtra(DETAIL_MODEL, detailModel)
                .putExtra(RESULT, model)
            )
        }

        const val DETAIL_MODEL = "detailModel"
        const val RESULT = "result"
    }

    private val deviceSettingVm by viewModel<DeviceSettingVM>()
    private lateinit var model: DeviceEntity
    private lateinit var detailModel: SZSingleDeviceModel
    /**
     * Only -1 lets the start button send a request. Because a failed request leaves the value at
     * -1, the user can retry.
     */
    var step = -1 //-1 not started, 0 leveling request accepted, 1 device calibrating, 2 leveling finished


    override fun initView() {
        super.initView()
        setTitleName(R.string.deviceSettingTitle1)
        showBack(true)

        // Both extras are cast to non-null types, so opening this screen without the extras that
        // start() puts in throws at this point.
        @Suppress("DEPRECATION")
        detailModel = intent.extras?.getSerializable(DETAIL_MODEL) as SZSingleDeviceModel

        @Suppress("DEPRECATION")
        model = intent.extras?.getSerializable(RESULT) as DeviceEntity

        // Taps arriving within 300 ms of the previous one are ignored.
        binding.tvStart.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                val leveling = binding.cbLeveling.isChecked
                val vibration = binding.cbVibration.isChecked

                // With neither box ticked, the tap does nothing and shows no message.
                if (leveling || vibration) {
                    if (step != -1) return

                    showLoading()

                    // accountID is used when present; otherwise the device's gTopic is sent. On
                    // success the loading indicator stays up while the screen waits for status
                    // pushes.
                    deviceSettingVm.devLeveling(DevLevelingParam(model.deviceID, detailModel.accountID ?: model.gTopic, leveling, vibration),
                        {
                            step = 0
                            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTip11"))
                        },
                        {
                            // A failure leaves step at -1, so the button works again.
                            hideLoading()
                            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTip5"))
                        })
                }
            }

        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(deviceDetailModel: SZDeviceDetailModel) {
        val deviceId = deviceDetailModel.deviceID?:""
        // Pushes without a device ID become "" and are then ignored by the check below.
        val status = DeviceUtil.transformRealStatus(deviceDetailModel.status?:"")

        if (deviceId.isNotEmpty() && deviceId == detailModel.detail?.deviceID) {

            // Status 3 is handled at any step. It toasts, hides loading and routes to the detail
            // screen with the model under "result", while this activity stays open.
            if (status == 3) {
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "deviceDetailTip9"
                    )
                )
                hideLoading()

                //执行跳转
                BusinessRoute.routeWithBundle("/device/deviceDetail", bundleOf("result" to model))
            }

            //第一阶段判断
            if (step == 0 && status == 2) {
                // Status 2 moves the flow to step 1, and the return skips the completion check for
                // this push.
                step = 1
                return
            }

            //第二阶段判断 判断结束
            if (step == 1 && status == 1) {
                // This is reached only when status 1 follows an earlier status 2. A status 1
                // arriving while step is still 0 is ignored.
                hideLoading()

                step = 2

                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTip4"))

                finish()
            }
        }
    }

    /**
     * Returning true lets onEvent receive the SZDeviceDetailModel pushes.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
