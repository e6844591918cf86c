package com.garrivik.business_home.activity

import android.os.Build
import android.util.Log
import com.garrivik.business_home.adapter.onekeyprint.Material5XModelFileAdapter
import com.garrivik.business_home.adapter.onekeyprint.MaterialC5ModelFileAdapter
import com.garrivik.business_home.databinding.ActivityModelFilePrintBinding
import com.garrivik.business_home.stl.MeshInstance
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.business_home.stl.isMultiColor
import com.garrivik.business_home.stl.multiColorFilaments
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ktx.getContext
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.req.Mesh
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.ModelFilePlate
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.http.resp.SZMaterial
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.AlertViewUtil

class ModelFilePrintActivity : BaseActivity<ActivityModelFilePrintBinding>() {
    private lateinit var nowDevice: DeviceEntity

    private fun updateMaterialRecyclerViewFromModel(model: ThreeMfModel?) {
        val currentModel = model ?: return
        // nowDevice is lateinit, so reading it before assignment would throw.
        if (!::nowDevice.isInitialized) return

        val extruderIds = collectUsedFilamentIdsFromCurrentParts(currentModel)
        // With no used filament ids the current adapter is left unchanged.
        if (extruderIds.isEmpty()) return

        // Device models other than those listed leave the list untouched.
        when {
            nowDevice.model == SZDeviceType.device_AD5M2.value -> {
                val allFilaments = getDeviceFilaments()
                val filteredFilaments = filterDeviceFilamentsByModelExtruderIds(allFilaments, extruderIds)
                val filamentsWithModelColors = syncDeviceFilamentColorsFromModel(filteredFilaments, currentModel)
                if (filamentsWithModelColors.isEmpty()) return

                val dto = nowDevice.dto
                val materials = if (dto?.hasMs == true) {
                    val slotInfos = dto.matlStationInfo?.slotInfos ?: ArrayList()
                    // Slots are matched on slotId only, not on the id-or-slotId key used for
                    // filtering. A filament with no matching slot is dropped, so this list can be
                    // shorter than the filament list.
                    filamentsWithModelColors.mapNotNull { filament ->
                        slotInfos.find { it.slotId == filament.slotId }
                    }
                } else {
                    // Without a material station there is exactly one material, taken from the
                    // independent material info. Its fields are null when dto or that info is
                    // absent.
                    mutableListOf(
                        SZMaterial().apply {
                            materialName = dto?.indepMatlInfo?.materialName
                            materialColor = dto?.indepMatlInfo?.materialColor
                            hasFilament = dto?.indepMatlInfo?.filament
                            select = false
                        }
                    )
                }

                binding.materialRecyclerView.adapter = Material5XModelFileAdapter(
                    materials,
                    filamentsWithModelColors,
                    nowDevice,
                    { }
                )
            }

            nowDevice.model == SZDeviceType.device_U1.value ||
                nowDevice.model == SZDeviceType.device_U1Pro.value ||
                nowDevice.model == SZDeviceType.device_U2.value ||
                nowDevice.model == SZDeviceType.device_U2Pro.value ||
                nowDevice.model == SZDeviceType.device_U1Mini.value -> {
                val allFilaments = getDeviceFilaments()
                val filteredFilaments = filterDeviceFilamentsByModelExtruderIds(allFilaments, extruderIds)
                val filamentsWithModelColors = syncDeviceFilamentColorsFromModel(filteredFilaments, currentModel)
                if (filamentsWithModelColors.isEmpty()) return

                binding.materialRecyclerView.adapter = MaterialC5ModelFileAdapter(
                    filamentsWithModelColors,
                    nowDevice,
                    { _, _ -> }
                )
            }
        }
    }

    /** 从当前零件列表收集使用的耗材模型编号。 */
    private fun collectUsedFilamentIdsFromCurrentParts(model: ThreeMfModel): Set<Int> {
        // Mesh ids that are not numeric are dropped. If none remain, the filter below accepts
        // every selected instance rather than none.
        val requestedObjectIds = readMeshListFromIntent()
            .mapNotNull { mesh -> mesh.id.toIntOrNull() }
            .toSet()
        // The linked set keeps ids in first-seen order and stores each id once, even when several
        // parts use it.
        val filamentIds = linkedSetOf<Int>()

        model.instances
            .filter { instance ->
                instance.select && (requestedObjectIds.isEmpty() || requestedObjectIds.contains(instance.buildRootObjectId))
            }
            .forEach { instance ->
                if (instance.isMultiColor(model)) {
                    instance.multiColorFilaments(model).forEach { filament ->
                        if (filament.id > 0) {
                            filamentIds.add(filament.id.toInt())
                        }
                    }
                } else {
                    instance.filament?.id?.toInt()?.takeIf { id -> id > 0 }?.let { id ->
                        filamentIds.add(id)
                    }
                }
            }

        return filamentIds
    }

    /** 判断设备耗材模型编号是否属于模型的耗材编号集合。 */
    private fun deviceFilamentMatchesModelExtruder(
        deviceFilament: PrintCfgDetailEntity.PlateInfo.Filament,
        modelExtruderId: Int
    ): Boolean {
        // A filament's own id takes precedence over its slotId, so slotId is consulted only when
        // id is null; with both null the filament never matches.
        val slotId = deviceFilament.id ?: deviceFilament.slotId ?: return false
        return modelExtruderId == slotId
    }

    /** 从3mf模型读取每个耗材模型编号对应的颜色。 */
    private fun collectModelFilamentColorsFromCurrentParts(model: ThreeMfModel): Map<Int, String?> {
        val requestedObjectIds = readMeshListFromIntent()
            .mapNotNull { mesh -> mesh.id.toIntOrNull() }
            .toSet()
        val extruderColors = linkedMapOf<Int, String?>()

        model.instances
            .filter { instance ->
                instance.select && (requestedObjectIds.isEmpty() || requestedObjectIds.contains(instance.buildRootObjectId))
            }
            .forEach { instance ->
                if (instance.isMultiColor(model)) {
                    instance.multiColorFilaments(model).forEach { filament ->
                        if (filament.id > 0) {
                            // When several parts use the same filament id, the color from the last
                            // part visited wins.
                            extruderColors[filament.id.toInt()] = filament.color
                        }
                    }
                } else {
                    instance.filament?.let { filament ->
                        if (filament.id > 0) {
                            extruderColors[filament.id.toInt()] = filament.color
                        }
                    }
                }
            }

        return extruderColors
    }

    /** 为设备耗材查找模型同一通道使用的颜色。 */
    private fun resolveModelColorForDeviceFilament(
        deviceFilament: PrintCfgDetailEntity.PlateInfo.Filament,
        modelColorByExtruderId: Map<Int, String?>
    ): String? {
        val slotId = deviceFilament.id ?: deviceFilament.slotId ?: return null
        return modelColorByExtruderId[slotId]
    }

    /** 把模型颜色写回设备耗材列表；没有颜色时保留设备原颜色。 */
    private fun syncDeviceFilamentColorsFromModel(
        deviceFilaments: MutableList<PrintCfgDetailEntity.PlateInfo.Filament>,
        model: ThreeMfModel
    ): MutableList<PrintCfgDetailEntity.PlateInfo.Filament> {
        val modelColors = collectModelFilamentColorsFromCurrentParts(model)
        // Colors are written into the passed filament objects in place, and the same list is
        // returned. A missing id or a null model color both leave the device color as it was.
        deviceFilaments.forEach { filament ->
            resolveModelColorForDeviceFilament(filament, modelColors)?.let { modelColor ->
                filament.color = modelColor
            }
        }
        return deviceFilaments
    }

    /** Only show device materials whose model extruder id is used by the selected parts. */
    private fun filterDeviceFilamentsByModelExtruderIds(
        deviceFilaments: List<PrintCfgDetailEntity.PlateInfo.Filament>,
        modelExtruderIds: Set<Int>
    ): MutableList<PrintCfgDetailEntity.PlateInfo.Filament> {
        // An empty id set gives an empty result without scanning the device filaments.
        if (modelExtruderIds.isEmpty()) {
            return ArrayList()
        }
        return deviceFilaments
            .filter { device ->
                modelExtruderIds.any { modelId ->
                    deviceFilamentMatchesModelExtruder(device, modelId)
                }
            }
            .distinctBy { it.id ?: it.slotId }
            .toMutableList()
    }

    fun readMeshListFromIntent(): List<Mesh> {
        // API 33 and later use the class-checked overload; older versions only have the untyped
        // call.
        val list = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("mesh", java.util.ArrayList::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("mesh")
        }
        // Anything other than an ArrayList yields an empty list, and elements that are not Mesh
        // are dropped.
        if (list is ArrayList<*>) {
            return list.filterIsInstance<Mesh>().toMutableList()
        }
        return arrayListOf()
    }

    fun exportBaseNameForInstance(instance: MeshInstance): String {
        val raw = instance.name?.takeIf { name -> name.isNotBlank() } ?: "part_${instance.buildRootObjectId}"
        // Each run of characters illegal in file names, or of whitespace, becomes one underscore.
        // For example, "My part:1 " becomes "My_part_1_" and then, after trimming, "My_part_1". A
        // name such as "***" trims to empty and falls back to "part_<id>".
        return raw.replace(Regex("[\\\\/:*?\"<>|\\s]+"), "_")
            .trim('_')
            .ifBlank { "part_${instance.buildRootObjectId}" }
    }

    private fun readPlateListFromIntent(): List<ModelFilePlate> {
        val list = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("plates", java.util.ArrayList::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("plates")
        }
        Log.e("XYZ-------------------", "readPlateListFromIntent: extra = $list")
        if (list is ArrayList<*>) {
            return list.filterIsInstance<ModelFilePlate>()
        }
        return emptyList()
    }

    fun showErrorAlert() {
        AlertViewUtil.createAlertView(
            getContext(this),
            null,
            I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_ready_print__print_tips_title"
            ),
            null,
            null,
            true,
            { }
        ).show()
    }
}
