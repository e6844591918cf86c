package com.garrivik.business_home.activity

import com.garrivik.business_home.databinding.ActivityOneKeyPrintBinding
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.req.JobCreateParam
import com.garrivik.lib_service.http.req.Ms
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName
import com.google.gson.Gson

class OneKeyPrintActivity : BaseActivity<ActivityOneKeyPrintBinding>() {
    var cfg: PrintCfgDetailEntity? = null
    var currentPlate: PrintCfgDetailEntity.PlateInfo? = null

    lateinit var nowDevice: DeviceEntity

    /**
     * Must be assigned before createJob runs for U-series models, or for AD5M2 when the device has
     * MS; reading it uninitialized throws.
     */
    @Volatile
    lateinit var sortedFilaments: List<PrintCfgDetailEntity.PlateInfo.Filament>
    private var currDeviceMs: List<PrintCfgDetailEntity.PlateInfo.Filament> = emptyList()
    private var isFlow: Boolean = false
    private var isLeaving: Boolean = false
    private var isVideo: Boolean = false

    // Builds the print job from the current plate, the device and the switches on the screen.
    fun createJob() {
        // Sends one click event per switch only when its state differs from the stored initial
        // value.
        if (isFlow != binding.swFlow.isChecked) {
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                "preprint",
                "",
                "",
                "nozzle_offset_calibration",
                is_switch = true
            )
        }
        if (isLeaving != binding.swAutoLeveling.isChecked) {
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                "preprint",
                "",
                "",
                "auto_level",
                is_switch = true
            )
        }
        if (isVideo != binding.swDelayVideo.isChecked) {
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                "preprint",
                "",
                "",
                "time_lapse",
                is_switch = true
            )
        }
        // Stays empty unless the filament mapping below fills it; it goes to the GL-thread call as
        // well as into the JSON.
        val ms = mutableListOf<Ms>()
        val jobCreateParam = JobCreateParam(
            cfgId = cfg?.id ?: "",
            deviceSN = nowDevice.sn,
            plateNumber = currentPlate?.plateNumber ?: 0,
            deviceType = nowDevice.model,
            levelingBeforePrint = binding.swAutoLeveling.isChecked,
            flowCalibration = binding.swFlow.isChecked,
            serialPrint = false,
            timeLapseVideo = binding.swDelayVideo.isChecked,
            modelId = getModelDetailVm().modelDetailLiveData.value?.modelId ?: "",
        )
        jobCreateParam.ifs = when (nowDevice.model) {
            SZDeviceType.device_5M.value, SZDeviceType.device_5MPro.value -> false
            SZDeviceType.device_AD5M2.value -> {
                // apply returns the switch state itself, so ifs equals the IFS switch while the
                // block fills the MS fields.
                binding.swIFS.isChecked.apply {
                    jobCreateParam.useMs =
                        nowDevice.dto?.hasMs == true
                    jobCreateParam.tCount =
                        if (nowDevice.dto?.hasMs == true) currentPlate?.filaments?.size
                            ?: 0 else 0
                    if (nowDevice.dto?.hasMs == true) {
                        // index also reads the plate's filament list, so sortedFilaments must not
                        // be longer than it.
                        sortedFilaments.forEachIndexed { index, filament ->
                            val m = Ms()
                            // Without a filament id, the position in the sorted list is used.
                            m.tNum = filament.id ?: index
                            // Slot comes from the first device filament with the same color; with
                            // no match, slot is 0.
                            val ms1 = currDeviceMs.firstOrNull { it.color == filament.color }
                            m.slot = ms1?.slotId ?: 0
                            m.mt = filament.type
                            m.tRgb = currentPlate?.filaments?.get(index)?.color ?: ""
                            m.sRgb = filament.color
                            ms.add(m)
                        }

                        jobCreateParam.ms =
                            Gson().toJson(ms)
                    } else {
                        // With no MS, an empty JSON array is sent.
                        jobCreateParam.ms = Gson().toJson(
                            ArrayList<Ms>()
                        )
                    }
                }
            }
            // These models always send the mapping but report ifs as false.
            SZDeviceType.device_U1.value, SZDeviceType.device_U1Pro.value,
            SZDeviceType.device_U2.value, SZDeviceType.device_U2Pro.value,
            SZDeviceType.device_U1Mini.value,
            -> {
                jobCreateParam.useMs = true
                jobCreateParam.tCount = currentPlate?.filaments?.size ?: 0
                sortedFilaments.forEachIndexed { index, filament ->
                    val m = Ms()
                    m.tNum = filament.id ?: index
                    val ms1 = currDeviceMs.firstOrNull { it.color == filament.color }
                    m.slot = ms1?.slotId ?: 0
                    m.mt = filament.type
                    m.tRgb = currentPlate?.filaments?.get(index)?.color ?: ""
                    m.sRgb = filament.color
                    ms.add(m)
                }
                jobCreateParam.ms = Gson().toJson(ms)
                false
            }
            else -> false
        }
        // Skip-part needs both the switch on and the device flag true; a missing flag counts as
        // false.
        jobCreateParam.enableSkipPart =
            if (binding.swSkip.isChecked) nowDevice.dto?.excludeObjectEnable ?: false else false
        jobCreateParam.deviceId = nowDevice.deviceID
        binding.glView.queueEvent {
            //创建任务
            createJobOnGlThread(this, jobCreateParam, ms)
        }
    }
}
