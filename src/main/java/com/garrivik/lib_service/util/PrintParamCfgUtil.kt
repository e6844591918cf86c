/*
 * Supplies slicer preset choices for each printer model: layer-height presets per nozzle size,
 * infill and wall-count options, model display names, filament profile file names, and the
 * filament slots a connected device reports. Device types are compared against SZDeviceType
 * values, and several functions fall back to a per-model default when the type or nozzle is not
 * matched. Filament profile names come from a JSON asset that ensureFilamentConfig reads lazily
 * and caches in filamentConfig. getFilamentName looks that asset up first by getShortDeviceName's
 * result and then by nozzle, while getInstanceMaterials and getDeviceFilaments read live state
 * from DeviceEntity.dto and need no asset.
 */
package com.garrivik.lib_service.util

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.CfgSetItemParamEntity
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.NozzleParamEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader

object PrintParamCfgUtil {

    /**
     * Asset file read by ensureFilamentConfig; getFilamentName and lookupFilamentName read it as
     * short device name, then nozzle, then filament type mapping to a profile file name.
     */
    private const val ASSET_FILAMENT = "print_machine_filament.json"

    @Volatile
    private var filamentConfigLoaded = false
    /**
     * Parsed asset, or null before the first completed load or when parsing failed; a null config
     * makes every filament lookup return null so the caller uses defaults.
     */
    private var filamentConfig: JSONObject? = null

    // 材料类型与材料名称对照表
    val filaments = mutableMapOf<String, String>().apply {
        this["PLA"] = "PLA Basic"
        this["PETG"] = "PETG Pro"
        this["PLA-CF"] = "PLA-CF"
        this["PETG-CF"] = "PETG-CF"
        this["ABS"] = "ABS Basic"
        this["ASA"] = "ASA Basic"
        this["TPU"] = "TPU 95A"
        this["TPU"] = "TPU 95A"
        this["SILK"] = "PLA Silk"
        this["ABS-GF"] = "ABS-GF"
        this["ASA-CF"] = "ASA-CF"
        this["ASA-GF"] = "ASA-GF"
        this["HIPS"] = "HIPS"
        this["PA-CF"] = "PA-CF"
        this["PAHT-CF"] = "PAHT-CF"
        this["PET-CF"] = "PET-CF"
        this["PPS-CF"] = "PPS-CF"
        this["PVA"] = "PVA"
        this["TPU-64D"] = "TPU-64D"
        this["TPU-90A"] = "TPU-90A"
        this["TPU-95A"] = "TPU-95A"
        this["S-Multi"] = "S-Multi"
        this["S-PAHT"] = "S-PAHT"
        this["BVOH"] = "BVOH"
        this["S-PAHT"] = "S-PAHT"

    }


    //获取喷嘴参数
    fun getNozzleParam(devType:String,nozzle:String):List<NozzleParamEntity>{
        // Each entry pairs a layer height string with a Boolean and a preset file name, and every
        // list built here has exactly one entry set to true. A device type outside the four
        // branches matches nothing, so the empty list is returned.
        var param = mutableListOf<NozzleParamEntity>()
        // An unrecognised nozzle string for device_G3U falls back to the 0.4mm set, so "0.25mm"
        // yields the 0.12/0.20/0.24 presets.
        if (devType == SZDeviceType.device_G3U.value){//Guider 3 Ultra
            when (nozzle){
                "0.4mm" -> {
                    param.add(NozzleParamEntity("0.12",false,"0.12mm Fine @Garrivik G3U 0.4 Nozzle.json"))
                    param.add(NozzleParamEntity("0.20",true,"0.20mm Standard @Garrivik G3U 0.4 Nozzle.json"))
                    param.add(NozzleParamEntity("0.24",false,"0.24mm Draft @Garrivik G3U 0.4 Nozzle.json"))
                }
                "0.6mm" -> {
                    param.add(NozzleParamEntity("0.18",false,"0.18mm Standard @Garrivik G3U 0.6 Nozzle.json"))
                    param.add(NozzleParamEntity("0.30",true,"0.30mm Standard @Garrivik G3U 0.6 Nozzle.json"))
                    param.add(NozzleParamEntity("0.42",false,"0.42mm Standard @Garrivik G3U 0.6 Nozzle.json"))
                }
                "0.8mm" -> {
                    param.add(NozzleParamEntity("0.40",true,"0.40mm Standard @Garrivik G3U 0.8 Nozzle.json"))
                }
                else -> {
                    param.add(NozzleParamEntity("0.12",false,"0.12mm Fine @Garrivik G3U 0.4 Nozzle.json"))
                    param.add(NozzleParamEntity("0.20",true,"0.20mm Standard @Garrivik G3U 0.4 Nozzle.json"))
                    param.add(NozzleParamEntity("0.24",false,"0.24mm Draft @Garrivik G3U 0.4 Nozzle.json"))
                }
            }
        }else if (devType == SZDeviceType.device_5M.value || devType == SZDeviceType.device_5MPro.value){//5M 5Mpro
            // The model name chosen here is spliced into every file name, so device_5M and
            // device_5MPro get parallel preset files; unmatched nozzles here fall back to the
            // 0.25mm set, not the 0.4mm one.
            val name = if (devType == SZDeviceType.device_5M.value) "AD5M" else "AD5M Pro"
            when(nozzle){
                "0.25mm" -> {
                    param.add(NozzleParamEntity("0.08",false,"0.08mm Standard @Garrivik $name 0.25 Nozzle.json"))
                    param.add(NozzleParamEntity("0.12",true,"0.12mm Standard @Garrivik $name 0.25 Nozzle.json"))
                    param.add(NozzleParamEntity("0.14",false,"0.14mm Standard @Garrivik $name 0.25 Nozzle.json"))
                }
                "0.4mm" -> {
                    param.add(NozzleParamEntity("0.12",false,"0.12mm Fine @Garrivik $name 0.4 Nozzle.json"))
                    param.add(NozzleParamEntity("0.20",true,"0.20mm Standard @Garrivik $name 0.4 Nozzle.json"))
                    param.add(NozzleParamEntity("0.24",false,"0.24mm Draft @Garrivik $name 0.4 Nozzle.json"))
                }
                "0.6mm" -> {
                    param.add(NozzleParamEntity("0.18",false,"0.18mm Fine @Garrivik $name 0.6 Nozzle.json"))
                    param.add(NozzleParamEntity("0.30",true,"0.30mm Standard @Garrivik $name 0.6 Nozzle.json"))
                    param.add(NozzleParamEntity("0.42",false,"0.42mm Draft @Garrivik $name 0.6 Nozzle.json"))
                }
                "0.8mm" -> {
                    param.add(NozzleParamEntity("0.24",false,"0.24mm Fine @Garrivik $name 0.8 Nozzle.json"))
                    param.add(NozzleParamEntity("0.40",true,"0.40mm Standard @Garrivik $name 0.8 Nozzle.json"))
                    param.add(NozzleParamEntity("0.56",false,"0.56mm Draft @Garrivik $name 0.8 Nozzle.json"))
                }
                else -> {
                    param.add(NozzleParamEntity("0.08",false,"0.08mm Standard @Garrivik $name 0.25 Nozzle.json"))
                    param.add(NozzleParamEntity("0.12",true,"0.12mm Standard @Garrivik $name 0.25 Nozzle.json"))
                    param.add(NozzleParamEntity("0.14",false,"0.14mm Standard @Garrivik $name 0.25 Nozzle.json"))
                }
            }
        }else if (devType == SZDeviceType.device_AD5M2.value){//ad5m2
            // For device_AD5M2 the 0.4mm file names carry no nozzle size while the other sizes do;
            // unmatched nozzles fall back to the 0.25mm set.
            when(nozzle){
                "0.25mm" -> {
                    param.add(NozzleParamEntity("0.10",false,"0.10mm Standard @FF AD5X 0.25 nozzle.json"))
                    param.add(NozzleParamEntity("0.12",true,"0.12mm Standard @FF AD5X 0.25 nozzle.json"))
                    param.add(NozzleParamEntity("0.14",false,"0.14mm Standard @FF AD5X 0.25 nozzle.json"))
                }
                "0.4mm" -> {
                    param.add(NozzleParamEntity("0.16",false,"0.16mm Standard @FF AD5X.json"))
                    param.add(NozzleParamEntity("0.20",true,"0.20mm Standard @FF AD5X.json"))
                    param.add(NozzleParamEntity("0.24",false,"0.24mm Draft @FF AD5X.json"))
                }
                "0.6mm" -> {
                    param.add(NozzleParamEntity("0.18",false,"0.18mm Fine @FF AD5X 0.6 nozzle.json"))
                    param.add(NozzleParamEntity("0.30",true,"0.30mm Standard @FF AD5X 0.6 nozzle.json"))
                    param.add(NozzleParamEntity("0.42",false,"0.42mm Draft @FF AD5X 0.6 nozzle.json"))
                }
                "0.8mm" -> {
                    param.add(NozzleParamEntity("0.24",true,"0.24mm Fine @FF AD5X 0.8 nozzle.json"))
                    param.add(NozzleParamEntity("0.40",false,"0.40mm Standard @FF AD5X 0.8 nozzle.json"))
                    param.add(NozzleParamEntity("0.56",false,"0.56mm Draft @FF AD5X 0.8 nozzle.json"))
                }
                else -> {
                    param.add(NozzleParamEntity("0.10",false,"0.10mm Standard @FF AD5X 0.25 nozzle.json"))
                    param.add(NozzleParamEntity("0.12",true,"0.12mm Standard @FF AD5X 0.25 nozzle.json"))
                    param.add(NozzleParamEntity("0.14",false,"0.14mm Standard @FF AD5X 0.25 nozzle.json"))

                }
            }
        }else if (devType == SZDeviceType.device_U1.value || devType == SZDeviceType.device_U1Pro.value
            || devType == SZDeviceType.device_U2.value || devType == SZDeviceType.device_U2Pro.value
            || devType == SZDeviceType.device_U1Mini.value){//U 系列

            // All five types in this branch share one preset family; the 0.8mm case has only two
            // entries, and there is no 0.25mm case, so "0.25mm" falls through to the 0.4mm set.
            when(nozzle){
                "0.8mm" -> {
                    param.add(NozzleParamEntity("0.4",true,"0.4mm Standard @FF C5 0.8 nozzle.json"))
                    param.add(NozzleParamEntity("0.48",false,"0.48mm Standard @FF C5 0.8 nozzle.json"))
                }
                "0.6mm" -> {
                    param.add(NozzleParamEntity("0.18",false,"0.18mm Standard @FF C5 0.6 nozzle.json"))
                    param.add(NozzleParamEntity("0.30",true,"0.30mm Standard @FF C5 0.6 nozzle.json"))
                    param.add(NozzleParamEntity("0.42",false,"0.42mm Standard @FF C5 0.6 nozzle.json"))
                }

                "0.4mm" -> {
                    param.add(NozzleParamEntity("0.12",false,"0.12mm Standard @FF C5.json"))
                    param.add(NozzleParamEntity("0.20",true,"0.20mm Standard @FF C5.json"))
                    param.add(NozzleParamEntity("0.24",false,"0.24mm Standard @FF C5.json"))
                }
                else -> {
                    param.add(NozzleParamEntity("0.12",false,"0.12mm Standard @FF C5.json"))
                    param.add(NozzleParamEntity("0.20",true,"0.20mm Standard @FF C5.json"))
                    param.add(NozzleParamEntity("0.24",false,"0.24mm Standard @FF C5.json"))
                }
            }
        }

        return param
    }

    //获取填充参数
    fun getFillParam():List<CfgSetItemParamEntity>{
        // Returns six fixed infill choices from 5% to 80% regardless of device, with 15% the one
        // flagged true; the first integer counts down from 6 to 1 while the second counts up from
        // 1 to 6.
        var param = mutableListOf<CfgSetItemParamEntity>()
        param.add(CfgSetItemParamEntity("5%","",NozzleParamEntity(),6,1,false))
        param.add(CfgSetItemParamEntity("15%","",NozzleParamEntity(),5,2,true))
        param.add(CfgSetItemParamEntity("20%","",NozzleParamEntity(),4,3,false))
        param.add(CfgSetItemParamEntity("30%","",NozzleParamEntity(),3,4,false))
        param.add(CfgSetItemParamEntity("50%","",NozzleParamEntity(),2,5,false))
        param.add(CfgSetItemParamEntity("80%","",NozzleParamEntity(),1,6,false))
        return param
    }



    //获取壁层配置
    fun getWallLayerParam(deviceType:String):List<CfgSetItemParamEntity>{
        var param = mutableListOf<CfgSetItemParamEntity>()
        // TextUtils.equals tolerates null, though deviceType is a non-null String here;
        // device_AD5M2 flags three walls and every other type flags two, with identical labels and
        // integers in both branches.
        if (TextUtils.equals(deviceType,SZDeviceType.device_AD5M2.value)){
            param.add(CfgSetItemParamEntity("2","",NozzleParamEntity(),6,2,false))
            param.add(CfgSetItemParamEntity("3","",NozzleParamEntity(),4,4,true))
            param.add(CfgSetItemParamEntity("4","",NozzleParamEntity(),2,6,false))
        }else{
            param.add(CfgSetItemParamEntity("2","",NozzleParamEntity(),6,2,true))
            param.add(CfgSetItemParamEntity("3","",NozzleParamEntity(),4,4,false))
            param.add(CfgSetItemParamEntity("4","",NozzleParamEntity(),2,6,false))
        }
        return param
    }


    //获取设备简称
    fun getShortDeviceName(devType:String):String{
        // The result is also the top-level key getFilamentName uses in the asset, so device_U1 and
        // device_U2 share entries, as do the two Pro types; a value not matched below is returned
        // unchanged and is then looked up in the asset as the raw type string.
        return if (devType == SZDeviceType.device_AD5M2.value) "AD5X"
        else if (devType == SZDeviceType.device_5M.value) "Adventurer 5M"
        else if (devType == SZDeviceType.device_5MPro.value) "Adventurer 5M Pro"
        else if (devType == SZDeviceType.device_G3U.value) "Guider 3 Ultra"
        else if (devType == SZDeviceType.device_U1.value) "Creator 5"
        else if (devType == SZDeviceType.device_U1Pro.value) "Creator 5 Pro"
        else if (devType == SZDeviceType.device_U2.value) "Creator 5"
        else if (devType == SZDeviceType.device_U2Pro.value) "Creator 5 Pro"
        else devType
    }


    //加载材料配置文件，取不到 assets 时下次再试
    private fun ensureFilamentConfig() {
        // Returns at once after a completed load, so later calls cost only a flag read.
        if (filamentConfigLoaded) return
        // If getting the application or its assets throws, the error is logged and the function
        // returns without setting the flag, so the next call tries again.
        val assetResult = runCatching { Utils.getApp().assets }
        assetResult.exceptionOrNull()?.let { LogUtils.e("PrintParamCfgUtil: get assets failed: ${it.message}") }
        val assets = assetResult.getOrNull() ?: return
        // use closes the stream even when reading or JSONObject parsing throws; the whole file is
        // read as UTF-8 text before it is parsed.
        val jsonResult = runCatching {
            assets.open(ASSET_FILAMENT).use { input ->
                JSONObject(BufferedReader(InputStreamReader(input, Charsets.UTF_8)).readText())
            }
        }
        jsonResult.exceptionOrNull()?.let { LogUtils.e("PrintParamCfgUtil: parse $ASSET_FILAMENT failed: ${it.message}") }
        // A parse failure stores null but still marks the load done, so the asset is not re-read
        // and every later lookup falls back to filamentDefaultConfig.
        filamentConfig = jsonResult.getOrNull()
        filamentConfigLoaded = true
    }

    /**
     * Default profile per model: device_U1, device_U2 and device_U1Mini share one file, the two
     * Pro types share another, and device_5M, device_5MPro and unknown types all get the same file
     * as the final else.
     */
    private fun filamentDefaultConfig(devType: String):String{
        return if (devType == SZDeviceType.device_5M.value || devType == SZDeviceType.device_5MPro.value) "Garrivik PLA Basic.json"
        else if (devType == SZDeviceType.device_AD5M2.value) "Garrivik PLA Basic @FF AD5X.json"
        else if (devType == SZDeviceType.device_G3U.value) "Garrivik PLA Basic @G3U.json"
        else if (devType == SZDeviceType.device_U1.value || devType == SZDeviceType.device_U2.value || devType == SZDeviceType.device_U1Mini.value) "Garrivik PLA Basic @FF C5.json"
        else if (devType == SZDeviceType.device_U1Pro.value || devType == SZDeviceType.device_U2Pro.value) "Garrivik PLA Basic @FF C5P.json"
        else "Garrivik PLA Basic.json"
    }

    fun getFilamentName(devType:String, filamentType:List<String> , nozzle:String):List<String>{
        // The nozzle string is used as an exact JSON key; config is null when loading failed or
        // the asset has no object for this short name and nozzle, and then every type maps to the
        // model default.
        ensureFilamentConfig()
        val config = filamentConfig?.optJSONObject(getShortDeviceName(devType))?.optJSONObject(nozzle)
        // Each type resolves on its own, so one unknown or blank type only replaces that entry.
        // For ["PLA", ""] on an AD5X the second entry becomes "Garrivik PLA Basic @FF
        // AD5X.json". An empty list yields a single default rather than an empty result.
        val result = filamentType.map { lookupFilamentName(config, it) ?: filamentDefaultConfig(devType) }
            .takeIf { it.isNotEmpty() }
            ?: listOf(filamentDefaultConfig(devType))
        // For device_5M with ["PLA", "PETG"] and no asset entry for its name and nozzle, both
        // entries become the device_5M default, giving a two-element list of identical file names.
        return result
    }

    private fun lookupFilamentName(config: JSONObject?, type: String): String? {
        // Blank types return null before touching the JSON; org.json optString yields an empty
        // string for a missing key, which takeIf turns into null so the caller substitutes the
        // default.
        if (type.isBlank()) return null
        return config?.optString(type)?.takeIf { it.isNotBlank() }
    }

    private fun getFilamentNameLegacy(devType:String, filamentType:List<String> , nozzle:String):List<String>{
        return emptyList()
    }

    /**
     * Returns each slot's material name in getDeviceFilaments order, with missing names kept as
     * empty strings; a U-series device without station data gives four empty strings, while
     * device_AD5M2 with a null station chain gives an empty list.
     */
    fun getInstanceMaterials(nowDevice: DeviceEntity): List<String> {
        return getDeviceFilaments(nowDevice).map { it.type }.toMutableList()
    }



    /**
     * Builds one Filament per material slot the device reports, choosing the source by model: the
     * material station's slot list for device_AD5M2 with hasMs and for the U series, otherwise the
     * single indepMatlInfo record. Colors and types default to empty strings when the device
     * leaves them null.
     */
    private fun getDeviceFilaments(nowDevice: DeviceEntity): MutableList<PrintCfgDetailEntity.PlateInfo.Filament> {
        if (nowDevice.model == SZDeviceType.device_AD5M2.value) {//AD5M2
            // Only hasMs == true takes this path; a null dto or a null flag goes to the
            // single-spool branch.
            if (nowDevice.dto?.hasMs == true) {//有多卷盒
                // A null dto, matlStationInfo or slotInfos yields an empty list here, unlike the
                // U-series branch, which returns four placeholders instead.
                return nowDevice.dto
                    ?.matlStationInfo
                    ?.slotInfos
                    ?.map { materialList ->
                        val color = if (materialList.hasFilament == true) materialList.materialColor ?: "" else ""
                        val type = materialList.materialName ?: ""
                        PrintCfgDetailEntity.PlateInfo.Filament(
                            color,
                            type,
                            0.0f,
                            0,
                            slotBaseStatus = materialList.slotId,
                            slotId = materialList.slotId
                        )
                    }
                    ?.toMutableList()
                    ?: mutableListOf()
            } else {//无多卷盒
                // The color here is taken without checking indepMatlInfo.filament, in contrast to
                // the final single-spool branch; the single entry uses 0 for both slotId and
                // slotBaseStatus.
                val color = nowDevice.dto?.indepMatlInfo?.materialColor ?: ""
                val type = nowDevice.dto?.indepMatlInfo?.materialName ?: ""
                return mutableListOf(
                    PrintCfgDetailEntity.PlateInfo.Filament(
                        color,
                        type,
                        0.0f,
                        0,
                        slotBaseStatus = 0,
                        slotId = 0
                    )
                )
            }
        } else if (nowDevice.model == SZDeviceType.device_U1.value || nowDevice.model == SZDeviceType.device_U1Pro.value
            || nowDevice.model == SZDeviceType.device_U2.value || nowDevice.model == SZDeviceType.device_U2Pro.value
            || nowDevice.model == SZDeviceType.device_U1Mini.value) {//U 系列
            // Slot entries also carry the slot's nozzleSize and false as the sixth argument, with
            // slotId in both slotId and slotBaseStatus. When the station chain is null, four
            // placeholders with color "#FFFFFF", an empty type and matlStation false are returned.
            return nowDevice.dto
                ?.matlStationInfo
                ?.slotInfos?.map { materialList ->
                    val color = if (materialList.hasFilament == true) materialList.materialColor ?: "" else ""
                    val type = materialList.materialName ?: ""
                    PrintCfgDetailEntity.PlateInfo.Filament(
                        color,
                        type,
                        0.0f,
                        0,
                        materialList.nozzleSize,
                        false,
                        slotId = materialList.slotId,
                        slotBaseStatus = materialList.slotId
                    )
                }
                ?.toMutableList()
                ?: mutableListOf(
                    PrintCfgDetailEntity.PlateInfo.Filament("#FFFFFF","", 0.0f, 0, "", matlStation = false),
                    PrintCfgDetailEntity.PlateInfo.Filament("#FFFFFF","", 0.0f, 0, "", matlStation = false),
                    PrintCfgDetailEntity.PlateInfo.Filament("#FFFFFF","", 0.0f, 0, "", matlStation = false),
                    PrintCfgDetailEntity.PlateInfo.Filament("#FFFFFF","", 0.0f, 0, "", matlStation = false)
                )
        } else {//其它单色机型
            // The color is reported only when indepMatlInfo.filament is true, and the single entry
            // always uses slot 0 for both slotId and slotBaseStatus.
            val color = if (nowDevice.dto?.indepMatlInfo?.filament == true) nowDevice.dto?.indepMatlInfo?.materialColor ?: "" else ""
            val type = nowDevice.dto?.indepMatlInfo?.materialName ?: ""
            return mutableListOf(
                PrintCfgDetailEntity.PlateInfo.Filament(
                    color,
                    type,
                    0.0f,
                    0,
                    slotBaseStatus = 0,
                    slotId = 0
                )
            )
        }

    }
}
