package com.garrivik.business_home.activity

import com.garrivik.business_home.databinding.ActivityModelFilePrintBinding
import com.garrivik.business_home.popup.SelectDevicePopup
import com.garrivik.business_home.stl.Filament
import com.garrivik.business_home.stl.SzSourceRenderer
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.business_home.stl.syncTintFromFilamentColour
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.DeviceStatusCache
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup
import java.util.concurrent.ConcurrentHashMap

class ModelFilePrintActivity : BaseActivity<ActivityModelFilePrintBinding>() {
    private lateinit var nowDevice: DeviceEntity
    
    @Volatile
    private var model: ThreeMfModel? = null
    
    private lateinit var renderer: SzSourceRenderer
    
    // Builds the filament list from the selected device's material info.
    fun getDeviceFilaments() = mutableListOf<PrintCfgDetailEntity.PlateInfo.Filament>().apply {
        if (!::nowDevice.isInitialized) {
            add(PrintCfgDetailEntity.PlateInfo.Filament(nowDevice.dto?.indepMatlInfo?.materialColor ?: "#FFFFFF", nowDevice.dto?.indepMatlInfo?.materialName ?: "", 0f, 0, slotId = 0, newSlotId = 0))
            return@apply
        }
        // AD5M2 lists one entry per material-station slot only when hasMs is true; otherwise it
        // falls back to the single independent material in slot 0.
        if (nowDevice.model == SZDeviceType.device_AD5M2.value) {
            if (nowDevice.dto?.hasMs == true) {
                nowDevice.dto?.matlStationInfo?.slotInfos?.forEach {
                    add(PrintCfgDetailEntity.PlateInfo.Filament(if (it.hasFilament == true) it.materialColor ?: "#FFFFFF" else "#FFFFFF", it.materialName ?: "", 0f, 0, slotId = it.slotId, newSlotId = it.slotId))
                }
            } else add(PrintCfgDetailEntity.PlateInfo.Filament(nowDevice.dto?.indepMatlInfo?.materialColor ?: "#FFFFFF", nowDevice.dto?.indepMatlInfo?.materialName ?: "", 0f, 0, slotId = 0, newSlotId = 0))
        } else if (nowDevice.model == SZDeviceType.device_U1.value 
            || nowDevice.model == SZDeviceType.device_U1Pro.value 
            || nowDevice.model == SZDeviceType.device_U2.value 
            || nowDevice.model == SZDeviceType.device_U2Pro.value 
            || nowDevice.model == SZDeviceType.device_U1Mini.value
        ){
            // These models always read station slots and also carry each slot's nozzle size; an
            // empty slot keeps its name but is shown white.
            nowDevice.dto?.matlStationInfo?.slotInfos?.forEach {
                add(PrintCfgDetailEntity.PlateInfo.Filament(if (it.hasFilament == true) it.materialColor ?: "#FFFFFF" else "#FFFFFF", it.materialName ?: "", 0f, 0, it.nozzleSize, false, it.slotId, it.slotId))
            }
        } else add(PrintCfgDetailEntity.PlateInfo.Filament(if (nowDevice.dto?.indepMatlInfo?.filament == true) nowDevice.dto?.indepMatlInfo?.materialColor ?: "#FFFFFF" else "#FFFFFF", nowDevice.dto?.indepMatlInfo?.materialName ?: "", 0f, 0, slotId = 1, newSlotId = 1))
    }
    
    fun showDeviceFilterPop() {
        if (!::nowDevice.isInitialized) return
        XPopup.Builder(this)
            .hasNavigationBar(false)
            .asCustom(SelectDevicePopup(this, nowDevice, "", deviceVm) {
                // A null result or re-picking the current device changes nothing.
                if (it != null && nowDevice.deviceID != it.deviceID) {
                    SZTrackManager.instance.trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "preprint", "", "","firmware", null, null, null, true)
                    // Cached status is applied before anything reads the device, so the slot list
                    // below reflects it.
                    nowDevice = DeviceStatusCache.applyCachedStatus(it)
                    modelViewerVM.restoreNowDevice(nowDevice)
                    binding.ivDevice.load(nowDevice.image)
                    binding.tvDeviceName.text = nowDevice.model
                    binding.tvDeviceNozzleSize.text = "${nowDevice.nozzle_model} | ${nowDevice.location}"
                    initPrintParam()
                    showMatchedDevice(listOf(nowDevice), false)
                    showGLView()
                    // Deferred until the GL view has been shown and laid out.
                    binding.glView.post {
                        val materials: ConcurrentHashMap<Int, Filament> = ConcurrentHashMap()
                        val filaments = getDeviceFilaments()
                        // Every instance gets the first slot's filament with id shifted by one,
                        // e.g. id 0 becomes 1 and a null id gives 1.
                        model?.instances?.forEach { face ->
                            face.filament = Filament(filaments.first().id?.run { plus(1) } ?: 1, filaments.first().color)
                            face.syncTintFromFilamentColour()
                            // The filament was assigned just above, so the non-null assertion
                            // holds.
                            materials.put(face.buildRootObjectId, face.filament!!)
                        }
                        modelViewerVM.restoreModel(model, materials)
                        // The renderer is only fed on the GL thread.
                        binding.glView.queueEvent {
                            renderer.queueModel(model, null)
                        }
                    }
                }
            }).show()
    }
}
