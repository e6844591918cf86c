package com.garrivik.business_home.activity

import android.content.res.ColorStateList
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garrivik.business_home.R
import com.garrivik.business_home.databinding.ActivityOneKeyPrintBinding
import com.garrivik.business_home.stl.Filament
import com.garrivik.business_home.stl.SzModelRenderer
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.business_home.stl.multiColorFilaments
import com.garrivik.business_home.stl.remapMultiColorInstancesFromPfSlots
import com.garrivik.business_home.stl.syncTintFromFilamentColour
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.event.BindSuccessEvent
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OneKeyPrintActivity : BaseActivity<ActivityOneKeyPrintBinding>(){

    private val btnFlow = MutableSharedFlow<BtnState>()
    private lateinit var nowDevice : DeviceEntity
    @Volatile private var model: ThreeMfModel? = null
    @Volatile lateinit var sortedFilaments: List<PrintCfgDetailEntity.PlateInfo.Filament>

    private lateinit var renderer: SzModelRenderer

    private fun showModelViewer(model:ThreeMfModel?){
        val currFiamentColor=getCurrFilamentColor()
        // The stored model wins over the argument, and it is read after getCurrFilamentColor,
        // which may have swapped in a remapped model. Nothing is shown when both are null.
        val newModel = this.model ?: model ?: return
        binding.glView.queueEvent {
            if (::nowDevice.isInitialized) {
                renderer.updateDeviceType(nowDevice.model)
            }
            renderer.queueModel(newModel, null) { }
        }
        // After 300 ms the view state is restored with the colours computed above. The viewer is
        // made visible even when no device has been set.
        binding.glView.postDelayed({
            if (::nowDevice.isInitialized) {
                modelViewerVM.restoreModel(newModel, currFiamentColor)
                showSelectedInstanceView()
            }
            binding.glView.visibility = View.VISIBLE
            binding.flModelStatus.visibility = View.GONE
            hideModeLoading()
        }, 300L)

    }
    private fun applyFilamentColorsToLoadedModel() {
        if (model == null || !::nowDevice.isInitialized || !supportsMaterialSlotFilamentMapping()) return
        // With no filament list there is nothing to map, so the loaded model keeps its current
        // colours.
        if (!::sortedFilaments.isInitialized || sortedFilaments.isEmpty()) return
        val colorMap = getCurrFilamentColor()
        // re-read: getCurrFilamentColor may have replaced the model
        val model = this.model ?: return
        modelViewerVM.restoreModel(model, colorMap)
        binding.glView.queueEvent {
            renderer.queueModel(model, null)
        }
    }
    private fun supportsMaterialSlotFilamentMapping(): Boolean {
        if (!::nowDevice.isInitialized) return false
        // Only these device models map filaments to material slots.
        return nowDevice.model == SZDeviceType.device_U1.value
                || nowDevice.model == SZDeviceType.device_U1Pro.value
                || nowDevice.model == SZDeviceType.device_U2.value
                || nowDevice.model == SZDeviceType.device_U2Pro.value
                || nowDevice.model == SZDeviceType.device_U1Mini.value
                || nowDevice.model == SZDeviceType.device_AD5M2.value
    }
    private fun getCurrFilamentColor():ConcurrentHashMap<Int, Filament>{
        val colorMap= ConcurrentHashMap<Int, Filament>()

        // Unsupported or unset devices get an empty map, so no colours are restored.
        if (!::nowDevice.isInitialized || !supportsMaterialSlotFilamentMapping()) return colorMap
        val model = model ?: return colorMap

        val filamentIdToColor = if (::sortedFilaments.isInitialized) {
            // A null id becomes key 0. For duplicate ids, the last filament's colour wins.
            sortedFilaments.associate { (it.id ?: 0) to it.color }
        } else {
            emptyMap()
        }
        val remappedModel = remapMultiColorInstancesFromPfSlots(model, filamentIdToColor)
        // This is an identity check, so the stored model is replaced only when the remap returned
        // a different object.
        if (remappedModel !== model) {
            this.model = remappedModel
        }
        if (::sortedFilaments.isInitialized) {
            sortedFilaments.forEach {filament->
                remappedModel.instances.forEach instances@{instance->
                    val meshDataHasColor =
                        remappedModel.meshes[instance.key]?.colorSegments?.isNotEmpty() ?: false
                    if (!meshDataHasColor) {
                        // A 1-based instance filament id minus one is compared with the sorted
                        // filament's id, so an instance with filament id 3 takes the colour of the
                        // filament whose id is 2.
                        val index = (instance.filament?.id ?: 0) - 1
                        if (index == filament.id) {
                            instance.filament?.color = filament.color
                            syncTintFromFilamentColour(instance)
                            colorMap[instance.buildRootObjectId] = instance.filament!!
                            // This moves on to the next instance only, so every instance matching
                            // this filament is recoloured.
                            return@instances
                        }
                    }
                }
            }
        }
        // Meshes that carry colour segments get their filament from the model's own multi-colour
        // data.
        remappedModel.instances.forEach { instance ->
            val meshData = remappedModel.meshes[instance.key]
            val meshDataHasColor = meshData?.colorSegments?.isNotEmpty() ?: false
            if (meshDataHasColor) {
                // on these models, filaments with differing nozzle sizes block printing
                if (nowDevice.model == SZDeviceType.device_U1.value
                            || nowDevice.model == SZDeviceType.device_U1Pro.value
                            || nowDevice.model == SZDeviceType.device_U2.value
                            || nowDevice.model == SZDeviceType.device_U2Pro.value
                            || nowDevice.model == SZDeviceType.device_U1Mini.value){
                    // AD5M2 is left out of this check, although it supports slot mapping. Mixed
                    // nozzle sizes disable the print buttons through btnFlow.
                    if (this.sortedFilaments.map { it.nozzleSize }.distinct().size > 1){
                        binding.apply {
                            tvMaterialTips.visibility = View.GONE
                            tvDeviceTips.visibility = View.VISIBLE
                            tvDeviceTips.text = I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "app_ready_print_nozzle_match"
                            )
                        }
                        lifecycleScope.launch {
                            btnFlow.emit(BtnState.NOZZLE_NOT_MATCH)
                        }
                    }
                }
                // Only the first multi-colour filament is kept, and return@forEach skips to the
                // next instance.
                val filament =
                    multiColorFilaments(instance, remappedModel).firstOrNull()
                if (filament != null) {
                    instance.filament = filament
                    colorMap[instance.buildRootObjectId] = filament
                    return@forEach
                }
                // If there is no multi-colour filament, the instance's existing filament is still
                // recorded.
                instance.filament?.let {
                    colorMap[instance.buildRootObjectId] = it
                }
            }
        }
        return colorMap
    }

    /**
     * A successful bind re-runs device matching on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindSuccessEvent(event: BindSuccessEvent) {
        matchDevice()
    }

    override fun initConfig() {
        lifecycleScope.launch {
            // btnFlow has no replay, and emit suspends until a collector takes the value. This
            // collector is launched before matchDevice so that its results can reach it.
            btnFlow.collect{
                when(it){
                    BtnState.NOZZLE_NOT_MATCH -> {
                        binding.btnPrintNow.backgroundTintList =
                            ColorStateList.valueOf(getColor(R.color.disable))
                        binding.btnPrintNow.setTextColor(getColor(R.color.disableBtnText))
                        binding.btnPrintNow.isEnabled = false
                        binding.btnPrintHigh.backgroundTintList =
                            ColorStateList.valueOf(getColor(R.color.disable))
                        binding.btnPrintHigh.setTextColor(getColor(R.color.disableBtnText))
                        binding.btnPrintHigh.isEnabled = false
                        binding.btnRemoteControl.backgroundTintList =
                            ColorStateList.valueOf(getColor(R.color.disable))
                        binding.btnRemoteControl.setTextColor(getColor(R.color.disableBtnText))
                        binding.btnRemoteControl.isEnabled = false
                    }

                    BtnState.INVALID_BTN -> {
                        binding.btnPrintNow.backgroundTintList =
                            ColorStateList.valueOf(getColor(R.color.disable))
                        binding.btnPrintNow.setTextColor(getColor(R.color.disableBtnText))
                        binding.btnPrintNow.isEnabled = false
                        binding.btnPrintHigh.backgroundTintList =
                            ColorStateList.valueOf(getColor(R.color.disable))
                        binding.btnPrintHigh.setTextColor(getColor(R.color.disableBtnText))
                        binding.btnPrintHigh.isEnabled = false
                        binding.btnRemoteControl.backgroundTintList =
                            ColorStateList.valueOf(getColor(R.color.disable))
                        binding.btnRemoteControl.setTextColor(getColor(R.color.disableBtnText))
                        binding.btnRemoteControl.isEnabled = false
                    }

                    else -> {}
                }
            }
        }
        matchDevice()
        oneKeyPrintVm.isLoading.observe(this) {
            if (it == true){
                showLoading()
            }else{
                hideLoading()
            }
        }
    }

}
