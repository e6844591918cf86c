package com.garrivik.business_home.activity

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garrivik.business_home.databinding.ActivityOneKeyPrintBinding
import com.garrivik.business_home.stl.Filament
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.business_home.stl.isMultiColor
import com.garrivik.business_home.stl.multiColorFilaments
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.msg.SliceStatusUpdateMessage
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class OneKeyPrintActivity : BaseActivity<ActivityOneKeyPrintBinding>() {

    private lateinit var nowDevice: DeviceEntity
    @Volatile private var model: ThreeMfModel? = null
    @Volatile private lateinit var sortedFilaments: List<PrintCfgDetailEntity.PlateInfo.Filament>
    private val btnFlow = MutableSharedFlow<BtnState>()
    private var toastNeeded = false

    // 同步切片分拣颜色到 sortedFilaments
    private fun syncSortedFilamentsFromRestoredModel(
        restoredModel: ThreeMfModel,
        colorMaps: ConcurrentHashMap<Int, Filament>,
    ) {
        // Nothing to recolour until sortedFilaments has been assigned and holds at least one
        // entry.
        if (!this::sortedFilaments.isInitialized || sortedFilaments.isEmpty()) return
        // Colours are synced only for these device models; any other model leaves sortedFilaments
        // unchanged.
        if (nowDevice.model !in setOf(
                SZDeviceType.device_U1Pro.value,
                SZDeviceType.device_U1.value,
                SZDeviceType.device_AD5M2.value,
                SZDeviceType.device_U2.value,
                SZDeviceType.device_U2Pro.value,
                SZDeviceType.device_U1Mini.value,
            )
        ) return
        sortedFilaments.forEach { material ->
            val entry = colorMaps.entries.firstOrNull { it.value.id == (material.id ?: 0) + 1 }
            if (entry != null) {
                material.color = entry.value.color
            }
        }
        // This pass runs after the colour-map pass, so a multi-colour instance's filament colour
        // overrides the colour taken from colorMaps for the same slot.
        restoredModel.instances.forEach { instance ->
            if (instance.isMultiColor(restoredModel)) {
                instance.multiColorFilaments(restoredModel).forEach { filament ->
                    if (filament.id > 0) {
                        val entry = sortedFilaments.firstOrNull { (it.id ?: 0) + 1 == filament.id }
                        if (entry != null) {
                            entry.color = filament.color
                        }
                    }
                }
            }
        }
        // The adapter may not be set yet, in which case there is nothing to refresh.
        binding.materialRecyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        binding.glView.onResume()
        // This runs after the GL view resumes, so the restored model is applied to a live view.
        applyRestoredViewerModel()
    }

    override fun onPause() {
        super.onPause()
        binding.glView.onPause()
    }

    // ── 匹配设备 ──────────────────────────────────────────────────────
    private fun matchDevice() {
        lifecycleScope.launch {
            modelDetailVm.getDeviceAllList(emptyMap())
                .collect(MatchDeviceCollector(this, this@OneKeyPrintActivity))
        }
    }

    private fun getDeviceInfo() {
        // Device info can only be requested after a device has been picked.
        if (!this::nowDevice.isInitialized) return
        val device = nowDevice
        messageSender.getDeviceInfo(device.deviceID, device.gTopic)
    }

    /**
     * 根据匹配到的设备列表，找到最适合的设备后显示。
     */
    fun showMatchedDevice(
        modelMatchedDevices: List<DeviceEntity>,
        showToast: Boolean = true,
    ) {
        // 将 ready/idle 但切片任务未完成的设备标记为 busy
        modelMatchedDevices.forEach { entity ->
            if ((entity.status == "ready" || entity.status == "idle")
                && !TextUtils.isEmpty(entity.sliceTask?.sliceTaskId)
                && entity.sliceTask?.status != SliceStatusUpdateMessage.SliceStatus.COMPLETED.value
                && entity.sliceTask?.status != SliceStatusUpdateMessage.SliceStatus.CANCELED.value
            ) {
                // This must run before the filter below so that these devices drop out of the
                // idle/ready list.
                entity.status = "busy"
            }
        }

        val onlineList = modelMatchedDevices.filter { it.status == "idle" || it.status == "ready" }
        if (onlineList.isNotEmpty()) {
            nowDevice = onlineList.sortedWith(ShowMatchedDeviceComparator()).first()
            binding.tvDeviceTips.visibility = View.GONE
            binding.tvMaterialTips.visibility = View.GONE
            if (showToast) {
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_ready_print_device_sheet_auto_filter_toast"
                    ),
                )
                // The flag is cleared only when the toast is actually shown.
                toastNeeded = false
            }
            // With the default MutableSharedFlow (no replay, no buffer), the state is lost if
            // nothing is collecting when it is emitted.
            lifecycleScope.launch {
                btnFlow.emit(BtnState.OK)
            }
            SZTrackManager.instance.trackMessage(
                TrackEventName.EVENT_NAME_PRINT_CHECK_MSG,
                "preprint",
                "",
                "message",
                "normal",
                immediate = true,
            )
            getDeviceInfo()
        } else {
            // This throws if modelMatchedDevices is empty, so callers must pass at least one
            // device.
            nowDevice = modelMatchedDevices.first()
            binding.tvMaterialTips.visibility = View.GONE
            binding.tvDeviceTips.visibility = View.VISIBLE
            binding.tvDeviceTips.text = I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_ready_print_device_sheet_status_not_tips"
            )
            binding.tvDeviceTips.setOnClickListener { showDeviceFilterPop() }
            lifecycleScope.launch {
                btnFlow.emit(BtnState.DEVICE_NOT_MATCH)
            }
            SZTrackManager.instance.trackMessage(
                TrackEventName.EVENT_NAME_PRINT_CHECK_MSG,
                "preprint",
                "",
                "message",
                "firmware_No_idle",
                immediate = true,
            )
        }
        showMaterialViews()
    }

}
