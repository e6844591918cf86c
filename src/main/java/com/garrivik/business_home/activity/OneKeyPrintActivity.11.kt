package com.garrivik.business_home.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garrivik.business_home.databinding.ActivityOneKeyPrintBinding
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OneKeyPrintActivity : BaseActivity<ActivityOneKeyPrintBinding>() {

    var cfg: PrintCfgDetailEntity? = null
    var status: String? = null
    var nowDevice: DeviceEntity? = null
    private var modelName = ""
    /**
     * Has no replay or buffer, so emit suspends until every collector takes the value, and a value
     * emitted with no collector is dropped.
     */
    val btnFlow = MutableSharedFlow<BtnState>()

    private fun showModeLoading() {
        // These checks stop the dialog being shown or dismissed twice.
        if (!logLoading.isShow) logLoading.show()
    }

    fun hideModeLoading() {
        if (logLoading.isShow) logLoading.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SZDeviceDetailModel) {
        // Detail events are ignored until a DeviceEntity event has set nowDevice, and for any
        // other device ID.
        if (nowDevice == null) {
            return
        } else if (event.deviceID != nowDevice!!.deviceID) {
            return
        } else {
            val deviceStatus = event.status
            val equal = deviceStatus == nowDevice!!.status
            // An empty status never overwrites the known one, and the list is redrawn only on a
            // real change.
            if (!equal && !TextUtils.isEmpty(event.status)) {
                nowDevice!!.status = event.status ?: ""
                showMatchedDevice(listOf(nowDevice!!), false)
            }
            when {
                event.nozzleModel != nowDevice!!.nozzle_model -> {
                    // The nozzle change is stored only for makeFrom 1 or 2. Otherwise nowDevice
                    // keeps the old value, so every later event sees the mismatch again.
                    if (cfg?.makeFrom == 1 || cfg?.makeFrom == 2) {
                        nowDevice!!.nozzle_model = event.nozzleModel ?: ""
                        showMaterialViews()
                        initPrintParam()
                    }
                }
            }
            val matchedDeviceMaterialName = nowDevice?.dto?.indepMatlInfo?.materialName
            val targetDeviceMaterialName = event.indepMatlInfo?.materialName
            if (matchedDeviceMaterialName != targetDeviceMaterialName) {
                // An empty or unknown ("?") material name from the device is ignored here
                if (nowDevice?.model != SZDeviceType.device_U1.value
                    || nowDevice!!.model != SZDeviceType.device_U1Pro.value
                    || nowDevice!!.model == SZDeviceType.device_U2.value
                    || nowDevice!!.model == SZDeviceType.device_U2Pro.value
                    || nowDevice!!.model == SZDeviceType.device_U1Mini.value
                    || (nowDevice!!.model != SZDeviceType.device_AD5M2.value
                            && nowDevice!!.dto?.hasMs == false)) {
                    if (!event.indepMatlInfo?.materialName.isNullOrEmpty()) {
                        if (TextUtils.equals(event.indepMatlInfo?.materialName, "?")) {
                            return
                        }
                    } else {
                        return
                    }

                }
                // The event's material info replaces the stored one outright, even when it is
                // null.
                nowDevice?.dto?.indepMatlInfo = event.indepMatlInfo
                showMaterialViews()
            }
            return
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceEntity){
        // Replaces the selected device entirely, so earlier status, nozzle and material updates
        // are dropped.
        nowDevice = event
        binding.ivDevice.load(nowDevice!!.image)
        binding.tvDeviceName.text = nowDevice!!.model
        // For example, nozzle "0.4" and location "A" show as "0.4 | A".
        binding.tvDeviceNozzleSize.text = nowDevice!!.nozzle_model + " | " + nowDevice!!.location

        showMatchedDevice(listOf(nowDevice!!), false)
        initData()
        initPrintParam()
    }

    /**
     * modelName is a comma-separated list matched by exact entry. An empty modelName splits to
     * [""], so it only matches a blank model. Requires nowDevice to be set.
     */
    private fun btnEnable(status: String){
        if (modelName.split(",").contains(nowDevice!!.model)){
            nowDevice!!.status = status
            when (status) {
                "idle" , "ready" ->{
                    binding.tvMaterialTips.visibility = View.GONE
                    binding.tvDeviceTips.visibility = View.GONE
                    // emit suspends, so it runs in a coroutine tied to this activity's lifecycle.
                    lifecycleScope.launch {
                        btnFlow.emit(BtnState.OK)
                    }
                }
                else -> {
                    binding.tvMaterialTips.visibility = View.GONE
                    binding.tvDeviceTips.visibility = View.VISIBLE
                    binding.tvDeviceTips.text = I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_ready_print_device_sheet_status_not_tips"
                    )
                    lifecycleScope.launch {
                        btnFlow.emit(BtnState.DEVICE_NOT_MATCH)
                    }
                }
            }
            showMaterialViews()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SZTrackManager.instance.trackPage(
            TrackEventName.EVENT_NAME_ENTER,
            "preprint",
            "",
            isPage = true
        )
    }

    override fun useEventBus(): Boolean {
        return true
    }

}
