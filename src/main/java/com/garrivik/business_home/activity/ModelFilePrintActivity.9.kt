package com.garrivik.business_home.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.graphics.drawable.GradientDrawable
import androidx.lifecycle.lifecycleScope
import com.garrivik.business_home.databinding.ActivityModelFilePrintBinding
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.event.OfflineEvent
import com.garrivik.lib_service.event.PrintConfigParamEvent
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.DeviceStatusCache
import com.garrivik.lib_service.util.DeviceUtil
import com.garrivik.track.TrackEventName
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ModelFilePrintActivity : BaseActivity<ActivityModelFilePrintBinding>() {

    lateinit var nowDevice: DeviceEntity

    /**
     * Replay of one lets a collector that starts late still get the latest button state, and
     * DROP_OLDEST means emit never suspends.
     */
    val btnFlow = MutableSharedFlow<BtnState>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    var status: String? = null

    /**
     * For mode "auto" with type "normal(auto)", the result is the auto-normal text, and any other
     * type gives auto-tree; "on" works the same with "normal(manual)"; any other mode, including
     * null, gives "off".
     */
    fun getSupStr(mode: String?, type: String?): String {
        if (TextUtils.equals(mode, "auto")) {
            return if (TextUtils.equals(
                    type,
                    "normal(auto)"
                )
            ) I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_ready_print_setting_support_auto_normal"
            ) else I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_ready_print_setting_support_auto_tree"
            )
        } else if (TextUtils.equals(mode, "on")) {
            return if (TextUtils.equals(
                    type,
                    "normal(manual)"
                )
            ) I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_ready_print_setting_support_on_normal"
            ) else I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_ready_print_setting_support_on_tree"
            )
        }
        return I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_ready_print_setting_support_off"
        )
    }

    /**
     * Sticky, so the last config posted before this activity registered is still delivered; work
     * runs in lifecycleScope and is cancelled on destroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: PrintConfigParamEvent) {
        lifecycleScope.launch {
            printConfigUpdate(event, this@ModelFilePrintActivity)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OfflineEvent) {
        // Only the first map entry is read; an empty map makes first() throw
        // NoSuchElementException.
        val deviceId: String = event.map.keys.first()
        val status: String = event.map.values.first()
        DeviceStatusCache.put(deviceId, status)
        // The cache is updated even before nowDevice is set; the check avoids
        // UninitializedPropertyAccessException and ignores other devices.
        if (this::nowDevice.isInitialized && deviceId == nowDevice.deviceID) {
            btnEnable(status)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SZDeviceDetailModel) {
        if (!this::nowDevice.isInitialized) {
            return
        }
        if (event.deviceID == nowDevice.deviceID) {
            DeviceStatusCache.updateFromDetail(event)
            if (event.status != nowDevice.status && !TextUtils.isEmpty(event.status)) {
                btnEnable(if (event.status != null) event.status else nowDevice.status)
            }
            if (event.nozzleModel != nowDevice.nozzle_model) {
                //喷嘴变化，重置相关配置参数
                showMaterialViews()
                initPrintParam()
            }
            if (nowDevice.dto?.indepMatlInfo?.materialName != event.indepMatlInfo?.materialName) {
                val noHasMs: Boolean = (nowDevice.model == SZDeviceType.device_U1.value
                        && nowDevice.model == SZDeviceType.device_U1Pro.value
                        && nowDevice.model != SZDeviceType.device_U2.value
                        && nowDevice.model != SZDeviceType.device_U2Pro.value
                        && nowDevice.model != SZDeviceType.device_U1Mini.value
                        && (nowDevice.model == SZDeviceType.device_AD5M2.value
                        || nowDevice.dto?.hasMs != false))
                // An empty or null new material name is not copied unless noHasMs holds.
                if (noHasMs || event.indepMatlInfo?.materialName?.isNotEmpty() == true) {
                    //料名有变化
                    nowDevice.dto?.indepMatlInfo = (event.indepMatlInfo)
                    showMaterialViews()
                }
            }
        }
    }

    private fun btnEnable(status: String?) {
        // The new status is stored on nowDevice, so later detail events compare against it.
        nowDevice.status = status
        DeviceStatusCache.put(nowDevice.deviceID, status)
        binding.tvDeviceStatus.text = DeviceUtil.getDeviceStatusTitle(
            DeviceUtil.transformRealStatus(
                nowDevice.status
            )
        )
        (binding.tvDeviceStatus.background.mutate() as GradientDrawable).setColor(
            getColor(
                DeviceUtil.getDeviceStatusColor(
                    DeviceUtil.transformStatus(
                        nowDevice.status
                    )
                )
            )
        )
        // Only "idle" and "ready" enable printing; any other status, including null, shows the
        // device tip.
        if (status == "idle" || status == "ready") {
            binding.tvMaterialTips.visibility = View.GONE
            binding.tvDeviceTips.visibility = View.GONE
            lifecycleScope.launch {
                btnFlow.emit(BtnState.OK)
            }
        } else {
            //disable
            binding.tvMaterialTips.visibility = View.GONE
            binding.tvDeviceTips.visibility = View.VISIBLE
            binding.tvDeviceTips.text =
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_ready_print_device_sheet_status_not_tips"
                )
            lifecycleScope.launch {
                btnFlow.emit(BtnState.DEVICE_NOT_MATCH)
            }
        }
        showMaterialViews()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SZTrackManager.getInstance().trackPage(
            TrackEventName.EVENT_NAME_ENTER,
            "preprint",
            "",
            null,
            null,
            null,
            null,
            null,
            true
        )
    }

}
