package com.garrivik.business_home.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.databinding.ActivityOneKeyPrintBinding
import com.garrivik.business_home.stl.Filament
import com.garrivik.business_home.stl.SzModelRenderer
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.business_home.stl.isMultiColor
import com.garrivik.business_home.stl.remapMultiColorInstancesFromPfSlots
import com.garrivik.business_home.stl.syncTintFromFilamentColour
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

// This file is an excerpt of OneKeyPrintActivity. It holds the part that applies a chosen filament's
// colour to the matching model instance and checks the device model and nozzle sizes before printing.
// Members used here but declared in other parts of the class:
//   fun getModelViewerVM(): ModelViewerVM
class OneKeyPrintActivity : BaseActivity<ActivityOneKeyPrintBinding>() {
    private var conditionCheck = false
    private lateinit var nowDevice: DeviceEntity

    // STL渲染
    private lateinit var renderer: SzModelRenderer
    @Volatile private var model: ThreeMfModel? = null
    @Volatile private lateinit var sortedFilaments: List<PrintCfgDetailEntity.PlateInfo.Filament>
    private val btnFlow: MutableSharedFlow<BtnState> = MutableSharedFlow()

    private fun changeInstanceColorBySelectFilament(filament: PrintCfgDetailEntity.PlateInfo.Filament) {
        LogUtils.d("changeInstanceColorBySelectFilament", "filament.id: ${filament.id} filament.color: ${filament.color}")
        // Devices not listed here return without any colour change. AD5M2 passes this gate but
        // skips the nozzle and status checks below.
        when (nowDevice.model) {
            SZDeviceType.device_U1.value, SZDeviceType.device_U1Pro.value,
            SZDeviceType.device_AD5M2.value,
            SZDeviceType.device_U2.value, SZDeviceType.device_U2Pro.value,
            SZDeviceType.device_U1Mini.value
                -> {

            }

            else -> {
                return
            }
        }
        val currentModel = model ?: return
        // 按 pf 槽位/映射色 对齐多色实例的 filament
        val slotToColor = if (this::sortedFilaments.isInitialized) {
            // A null id is keyed as slot 0. With duplicate ids, associate keeps the last colour.
            sortedFilaments.associate { (it.id ?: 0) to it.color }
        } else {
            emptyMap()
        }
        val modelRefValue = remapMultiColorInstancesFromPfSlots(currentModel, slotToColor)
        // The field is replaced only when the remap returns a different object, checked by
        // reference.
        if (modelRefValue !== currentModel) model = modelRefValue
        // Slot ids are compared against paint extruder ids and instance filament ids as id + 1, so
        // slot 0 matches 1. A null id also becomes 1.
        val kValue = (filament.id ?: 0) + 1
        for (v in modelRefValue.instances) {
            if (v.isMultiColor(modelRefValue)) {
                // Once a multi-colour instance is painted with this extruder, the whole model is
                // restored and re-queued, and the single-instance colour update below is skipped.
                if (modelRefValue.meshes[v.key]?.paintExtruderIds?.contains(kValue) == true) {
                    val pendingColor = modelViewerVM.consumePendingRestoredFilamentColor() ?: return
                    modelRefValue.instances.forEach {
                        if (it.isMultiColor(modelRefValue)) it.filament?.let { f ->
                            pendingColor[it.buildRootObjectId] = f
                        }
                    }
                    modelViewerVM.restoreModel(modelRefValue, pendingColor)
                    binding.glView.queueEvent {
                        renderer.queueModel(modelRefValue, null)
                    }
                    if (nowDevice.model == SZDeviceType.device_U1.value
                        || nowDevice.model == SZDeviceType.device_U1Pro.value
                        || nowDevice.model == SZDeviceType.device_U2.value
                        || nowDevice.model == SZDeviceType.device_U2Pro.value
                        || nowDevice.model == SZDeviceType.device_U1Mini.value
                    ) {
                        // Filaments with more than one nozzle size block printing. For example,
                        // 0.4 and 0.6 give two distinct sizes.
                        if(sortedFilaments.map {
                                it.nozzleSize
                            }.distinct().size > 1) {
                            binding.tvMaterialTips.visibility = View.GONE
                            binding.tvDeviceTips.visibility = View.VISIBLE
                            binding.tvDeviceTips.text= I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "app_ready_print_nozzle_match"
                            )
                            lifecycleScope.launch {
                                btnFlow.emit(BtnState.NOZZLE_NOT_MATCH)
                            }
                            return
                        }
                        // Only "ready" or "idle" sets the check flag. Any other status returns and
                        // leaves both tips as they were.
                        if (nowDevice.status == "ready"
                            || nowDevice.status == "idle"
                        ) {
                            conditionCheck = true
                        } else {
                            return
                        }
                        binding.tvMaterialTips.visibility = View.GONE
                        binding.tvDeviceTips.visibility = View.GONE
                    }
                    return
                }
            }
        }
        // 按 filament index 找到匹配实例后同时更新对象和渲染
        val instance = modelRefValue.instances.firstOrNull { (it.filament?.id ?: 0) == kValue }
        instance?.filament?.color = filament.color
        instance?.syncTintFromFilamentColour()
        // If nothing is pending, neither the model state nor the renderer is updated.
        val pendingColor = modelViewerVM.consumePendingRestoredFilamentColor() ?: return
        pendingColor.put(instance?.buildRootObjectId ?: 0, Filament(instance?.filament?.id ?: 0, instance?.filament?.color ?: ""))
        modelViewerVM.restoreModel(modelRefValue, pendingColor)
        // Renderer calls are queued onto the view's GL event queue instead of being made directly.
        binding.glView.queueEvent {
            renderer.setSelectedModelColorByObjectId(instance?.buildRootObjectId ?: 0, filament.color)
        }
    }

}
