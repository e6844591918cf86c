package com.garrivik.business_home.activity

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.garrivik.business_home.adapter.onekeyprint.Material5MAdapter
import com.garrivik.business_home.adapter.onekeyprint.Material5XAdapter
import com.garrivik.business_home.adapter.onekeyprint.MaterialC5Adapter
import com.garrivik.business_home.databinding.ActivityOneKeyPrintBinding
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.DeviceUtil
import com.garrivik.track.TrackEventName

class OneKeyPrintActivity : BaseActivity<ActivityOneKeyPrintBinding>() {

    var currentPlate: PrintCfgDetailEntity.PlateInfo? = null

    private var isFlow = false
    private var isLeaving = false
    private var isVideo = false

    lateinit var nowDevice: DeviceEntity

    @Volatile
    lateinit var sortedFilaments: List<PrintCfgDetailEntity.PlateInfo.Filament>

    private var currDeviceMs: MutableList<PrintCfgDetailEntity.PlateInfo.Filament>? = null

    /**
     * Sets up the material list and print option switches for the current device model,
     * then fills in the device and heated bed information.
     */
    fun showMaterialViews() {
        // Clearing the adapter first means an unmatched model, or a device that isn't set yet,
        // leaves the list empty instead of showing the previous device's materials.
        binding.materialRecyclerView.adapter = null
        if (this::nowDevice.isInitialized) {
            when (nowDevice.model) {
                SZDeviceType.device_5M.value, SZDeviceType.device_5MPro.value -> {
                    binding.materialRecyclerView.adapter =
                        Material5MAdapter(currentPlate?.filaments ?: ArrayList(), nowDevice)
                    if (nowDevice.model == SZDeviceType.device_5M.value) {
                        // When dto.camera equals 2, the delay-video row is hidden. A null dto
                        // counts as not 2.
                        if (nowDevice.dto?.camera == 2) {
                            binding.rlAutoLeveling.visibility = View.VISIBLE
                            binding.rlDelayVideo.visibility = View.GONE
                            binding.rlFlow.visibility = View.GONE
                            binding.rlIFS.visibility = View.GONE
                        } else {
                            binding.rlAutoLeveling.visibility = View.VISIBLE
                            binding.rlDelayVideo.visibility = View.VISIBLE
                            binding.rlFlow.visibility = View.GONE
                            binding.rlIFS.visibility = View.GONE
                        }
                    } else {
                        binding.rlAutoLeveling.visibility = View.VISIBLE
                        binding.rlDelayVideo.visibility = View.VISIBLE
                        binding.rlFlow.visibility = View.GONE
                        binding.rlIFS.visibility = View.GONE
                    }
                    // On 5M models every option switch starts off.
                    binding.swAutoLeveling.isChecked = false
                    binding.swIFS.isChecked = false
                    binding.swDelayVideo.isChecked = false
                    binding.swFlow.isChecked = false
                    binding.swSkip.isChecked = false
                }

                SZDeviceType.device_AD5M2.value -> {
                    if (nowDevice.dto?.camera == 2) {
                        binding.rlAutoLeveling.visibility = View.VISIBLE
                        binding.rlIFS.visibility = View.VISIBLE
                        binding.rlDelayVideo.visibility = View.GONE
                        binding.rlFlow.visibility = View.GONE
                    } else {
                        binding.rlAutoLeveling.visibility = View.VISIBLE
                        binding.rlIFS.visibility = View.VISIBLE
                        binding.rlDelayVideo.visibility = View.VISIBLE
                        binding.rlFlow.visibility = View.GONE
                    }
                    // On AD5M2, auto leveling, IFS and skip start on.
                    binding.swAutoLeveling.isChecked = true
                    binding.swIFS.isChecked = true
                    binding.swDelayVideo.isChecked = false
                    binding.swFlow.isChecked = false
                    binding.swSkip.isChecked = true

                    val list = ArrayList<PrintCfgDetailEntity.PlateInfo.Filament>()
                    // A material station takes priority over indepMatlInfo. A null hasMs counts as
                    // false.
                    if (nowDevice.dto?.hasMs == true) {
                        // Material station: take every slot that has filament loaded
                        list.addAll(
                            nowDevice.dto?.matlStationInfo?.slotInfos
                                ?.filter { it.hasFilament == true }
                                ?.map {
                                    // Station slots get weight 0f and 0 as the fourth argument. A
                                    // missing slotId becomes 0.
                                    PrintCfgDetailEntity.PlateInfo.Filament(
                                        it.materialColor ?: "",
                                        it.materialName ?: "",
                                        0f,
                                        0,
                                        it.nozzleSize,
                                        slotId = it.slotId ?: 0
                                    )
                                } ?: emptyList()
                        )
                    } else if (nowDevice.dto?.indepMatlInfo != null) {
                        // Single independent material
                        list.add(
                            PrintCfgDetailEntity.PlateInfo.Filament(
                                nowDevice.dto?.indepMatlInfo?.materialColor ?: "",
                                nowDevice.dto?.indepMatlInfo?.materialName ?: "",
                                0f,
                                0
                            )
                        )
                    }
                    currDeviceMs = list
                    currentPlate?.let {
                        // sortedFilaments is assigned on both paths, so the adapter lambda never
                        // reads an uninitialized lateinit in this branch.
                        sortedFilaments = sortDeviceFilaments(it, list)
                    } ?: run {
                        sortedFilaments = ArrayList()
                    }

                    binding.materialRecyclerView.adapter = Material5XAdapter(
                        currentPlate?.filaments ?: ArrayList(),
                        nowDevice,
                        sortedFilaments
                    ) { filament, i ->
                        if (sortedFilaments.isNotEmpty() && i < sortedFilaments.size) {
                            // Only a change of type or nozzle size is tracked. A color-only change
                            // is not.
                            if (sortedFilaments[i].type != filament.type ||
                                sortedFilaments[i].nozzleSize != filament.nozzleSize
                            ) {
                                SZTrackManager.instance.trackWidget(
                                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                                    "preprint",
                                    "",
                                    "",
                                    "supply",
                                    isClick = true
                                )
                            }
                            // The selected element is changed in place instead of being replaced
                            // in the list, so anything holding that Filament object sees the new
                            // color, type, weight, nozzle and slot.
                            val target = sortedFilaments[i]
                            target.color = filament.color
                            target.type = filament.type
                            target.weight = filament.weight
                            target.nozzleSize = filament.nozzleSize
                            target.slotId = filament.slotId
                        }
                        binding.materialRecyclerView.adapter?.notifyDataSetChanged()
                        // A null slotId is passed on as -1.
                        modelViewerVM.restoreSlotId(filament.slotId ?: -1)
                        changeInstanceColorBySelectFilament(filament)
                    }
                }

                // The U-series shows the flow row and hides IFS.
                SZDeviceType.device_U1.value,
                SZDeviceType.device_U1Pro.value,
                SZDeviceType.device_U2.value,
                SZDeviceType.device_U2Pro.value,
                SZDeviceType.device_U1Mini.value -> {
                    binding.rlIFS.visibility = View.GONE
                    binding.rlAutoLeveling.visibility = View.VISIBLE
                    binding.rlDelayVideo.visibility = View.VISIBLE
                    binding.rlFlow.visibility = View.VISIBLE
                    binding.swFlow.isChecked = false
                    binding.swDelayVideo.isChecked = false
                    binding.swAutoLeveling.isChecked = true
                    binding.swIFS.isChecked = false
                    binding.swSkip.isChecked = false

                    val list = ArrayList<PrintCfgDetailEntity.PlateInfo.Filament>()
                    list.addAll(
                        nowDevice.dto?.matlStationInfo?.slotInfos
                            ?.filter { it.hasFilament == true }
                            ?.map {
                                PrintCfgDetailEntity.PlateInfo.Filament(
                                    it.materialColor ?: "",
                                    it.materialName ?: "",
                                    0f,
                                    0,
                                    it.nozzleSize,
                                    slotId = it.slotId ?: 0
                                )
                            } ?: emptyList()
                    )
                    currDeviceMs = list
                    currentPlate?.let {
                        // The U-series branch builds filaments only from the material station,
                        // with no independent-material fallback.
                        sortedFilaments = sortDeviceFilaments(it, list)
                    } ?: run {
                        sortedFilaments = ArrayList()
                    }

                    binding.materialRecyclerView.adapter = MaterialC5Adapter(
                        currentPlate?.filaments ?: ArrayList(),
                        nowDevice,
                        sortedFilaments
                    ) { filament, i ->
                        if (sortedFilaments.isNotEmpty() && i < sortedFilaments.size) {
                            if (sortedFilaments[i].type != filament.type ||
                                sortedFilaments[i].nozzleSize != filament.nozzleSize
                            ) {
                                SZTrackManager.instance.trackWidget(
                                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                                    "preprint",
                                    "",
                                    "",
                                    "supply",
                                    isClick = true
                                )
                            }
                            val target = sortedFilaments[i]
                            target.color = filament.color
                            target.type = filament.type
                            target.weight = filament.weight
                            target.nozzleSize = filament.nozzleSize
                            target.slotId = filament.slotId
                            // Here the refresh runs only when the index was in range. In the AD5M2
                            // branch it runs every time.
                            binding.materialRecyclerView.adapter?.notifyDataSetChanged()
                        }
                        modelViewerVM.restoreSlotId(filament.slotId ?: -1)
                        changeInstanceColorBySelectFilament(filament)
                    }
                }
            }

            // A null excludeObjectEnable hides the skip row.
            binding.rlInstanceSkip.visibility =
                if (nowDevice.dto?.excludeObjectEnable == true) View.VISIBLE else View.GONE

            // The first heated bed with isDefault "y" is used. If there is none, the image is null
            // and the placeholder resource applies.
            binding.ivHeatBed.load(
                nowDevice.heatedBeds?.firstOrNull { it.isDefault == "y" }?.image,
                com.garrivik.lib_resource.R.mipmap.icon_heat_bed
            )

            // The title comes from transformRealStatus and the color from transformStatus, so the
            // two use different status mappings.
            binding.tvDeviceStatus.text =
                DeviceUtil.getDeviceStatusTitle(DeviceUtil.transformRealStatus(nowDevice.status))
            // mutate() gives this view its own drawable state, so setColor does not alter other
            // views sharing the background. The cast throws if the background is not a
            // GradientDrawable.
            val statusBackground = binding.tvDeviceStatus.background.mutate() as GradientDrawable
            statusBackground.setColor(
                getColor(DeviceUtil.getDeviceStatusColor(DeviceUtil.transformStatus(nowDevice.status)))
            )

            binding.ivDevice.load(nowDevice.image)
            binding.tvDeviceName.text = nowDevice.name

            // U-series models show only the location. Others join nozzle and location, for example
            // "0.4" and "Lab" give "0.4 | Lab".
            binding.tvDeviceNozzleSize.text = when (nowDevice.model) {
                SZDeviceType.device_U1.value,
                SZDeviceType.device_U1Pro.value,
                SZDeviceType.device_U2.value,
                SZDeviceType.device_U2Pro.value,
                SZDeviceType.device_U1Mini.value -> nowDevice.location

                else -> "${nowDevice.nozzle_model} | ${nowDevice.location}"
            }

            val currentLanguage = LocaleHelper.getCurrentLanguage()
            // Any language tag containing "zh" gets the Chinese bed type. All others get typeEn.
            binding.tvHeatBedName.text = if (currentLanguage.contains("zh")) {
                nowDevice.heatedBeds?.firstOrNull { it.isDefault == "y" }?.type
            } else {
                nowDevice.heatedBeds?.firstOrNull { it.isDefault == "y" }?.typeEn
            }
        }
        // These flags read the switch states after the model branch has set its defaults. When
        // nowDevice is not initialized, they take whatever the switches already hold.
        isLeaving = binding.swAutoLeveling.isChecked
        isFlow = binding.swFlow.isChecked
        isVideo = binding.swDelayVideo.isChecked
        // This runs even when no device is set.
        applyFilamentColorsToLoadedModel()
    }
}
