package com.garrivik.business_home.activity

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.garrivik.business_home.databinding.ActivityModelFilePrintBinding
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.req.PrintConfigParam
import com.garrivik.lib_service.http.req.SupportParam
import com.garrivik.lib_service.http.resp.CfgSetParamEntity
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.PrintParamCfgUtil
import kotlinx.coroutines.launch

class ModelFilePrintActivity :
    BaseActivity<ActivityModelFilePrintBinding>(ActivityModelFilePrintBinding::inflate) {

    /**
     * Must be assigned before initPrintParam or getInstanceMaterials runs. Only getDeviceInfo
     * checks isInitialized.
     */
    lateinit var nowDevice: DeviceEntity
    var currentCfgParam: PrintConfigParam? = null

    /**
     * 初始化打印参数
     * 支撑默认为树形支撑(自动)，平台附着默认为自动 brim
     */
    fun initPrintParam() {
        cfgSetAdapter.setList(
            mutableListOf(
                CfgSetParamEntity(
                    I18nTextFinder.findText(
                        BaseApplication .instance!!,
                        "app_ready_print_setting_quality_title"
                    ),
                    "0.20mm" + I18nTextFinder.findText(
                        BaseApplication .instance!!,
                        "app_print_setting_popup_quality_tab_layer"
                    ),
                    ""
                ),
                CfgSetParamEntity(
                    I18nTextFinder.findText(
                        BaseApplication .instance!!,
                        "app_ready_print_setting_strength_title"
                    ),
                    I18nTextFinder.findText(
                        BaseApplication .instance!!,
                        "app_ready_print_setting_strength_infill_wall"
                    ).replace("{number}", "15")
                        .replace(
                            "{number1}",
                            if (TextUtils.equals(
                                    nowDevice.model,
                                    SZDeviceType.device_AD5M2.value
                                )
                            ) "3"
                            else "2"
                        ),
                    ""
                ),
                CfgSetParamEntity(
                    I18nTextFinder.findText(
                        BaseApplication .instance!!,
                        "app_ready_print_setting_support_title"
                    ),
                    I18nTextFinder.findText(
                        BaseApplication .instance!!,
                        "app_ready_print_setting_support_auto_tree"
                    ),
                    ""
                ),
                CfgSetParamEntity(
                    I18nTextFinder.findText(
                        BaseApplication .instance!!,
                        "app_ready_print_setting_brim_title"
                    ),
                    I18nTextFinder.findText(
                        BaseApplication .instance!!,
                        "app_ready_print_setting_brim_auto"
                    ),
                    ""
                )
            )
        )

        // split always yields at least one element, so first() does not throw. Only the first
        // listed size is used; "0.4mm;0.4mm" gives "0.4mm".
        val nozzleSize = this@ModelFilePrintActivity.nowDevice.nozzle_model.split(";")
            .toSet().first()
        val selectedPrintNozzleParam = PrintParamCfgUtil.getNozzleParam(
            this@ModelFilePrintActivity.nowDevice.model,
            nozzleSize
        ).firstOrNull { it.selected }
        // Builds the nozzle preset file name: "Garrivik", the short device name, the size
        // without "mm", then "Nozzle" for 5M and 5MPro or "nozzle" for other models, plus ".json".
        // For 0.4mm on a non-5M model it ends in " 0.4 nozzle.json".
        val nozzleCfgFilePath = "Garrivik " + PrintParamCfgUtil.getShortDeviceName(
            this@ModelFilePrintActivity.nowDevice.model
        ) + " " + nozzleSize.replace(
            "mm",
            ""
        ) + " " + (if (this@ModelFilePrintActivity.nowDevice.model == SZDeviceType.device_5M.value ||
            this@ModelFilePrintActivity.nowDevice.model == SZDeviceType.device_5MPro.value
        ) "Nozzle" else "nozzle") + ".json"
        // This is null when no nozzle parameter for this model and size is marked selected.
        val presetNozzleCfgFilePath = selectedPrintNozzleParam?.fileName
        val presetFilamentCfgFilePath = PrintParamCfgUtil.getFilamentName(
            this@ModelFilePrintActivity.nowDevice.model,
            this@ModelFilePrintActivity.deviceFilaments.map { it.type }, nozzleSize
        )
        // These values must match the rows set above: tree(auto) support, 15 infill, a wall count
        // of 3 for AD5M2 and 2 otherwise, and auto brim. Change both places together.
        currentCfgParam = PrintConfigParam(
            2,
            nozzleCfgFilePath,
            presetNozzleCfgFilePath,
            presetFilamentCfgFilePath,
            null,
            SupportParam("auto", "tree(auto)"),
            if (TextUtils.equals(
                    this@ModelFilePrintActivity.nowDevice.model,
                    SZDeviceType.device_AD5M2.value
                )
            ) 3
            else 2,
            15,
            "auto_brim",
        )
    }

    override fun onResume() {
        super.onResume()
        // The GL view follows the activity's resume and pause.
        binding.glView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.glView.onPause()
    }

    private fun getDeviceInfo() {
        if (this::nowDevice.isInitialized) {
            messageSender.getDeviceInfo(
                this@ModelFilePrintActivity.nowDevice.deviceID,
                this@ModelFilePrintActivity.nowDevice.gTopic
            )
        }
    }

    // 带料站的机型取各槽位材料，其余机型取独立料盘材料
    fun getInstanceMaterials(): List<String> {
        return when (nowDevice.model) {
            SZDeviceType.device_AD5M2.value,
            SZDeviceType.device_U1.value,
            SZDeviceType.device_U1Pro.value,
            SZDeviceType.device_U2.value,
            SZDeviceType.device_U2Pro.value,
            SZDeviceType.device_U1Mini.value,
                -> {
                // A null material name becomes "" so each entry keeps its slot position. A missing
                // dto or station info gives an empty list.
                nowDevice.dto?.matlStationInfo?.slotInfos?.map {
                    it.materialName ?: ""
                } ?: emptyList()
            }

            else -> {
                // Other models always return exactly one entry, "" when the material is unknown.
                listOf(nowDevice.dto?.indepMatlInfo?.materialName ?: "")
            }
        }
    }

    private fun matchDevice() {
        // Collection runs in lifecycleScope and stops when the activity is destroyed. A null
        // device list is shown as empty.
        lifecycleScope.launch {
            modelDetailVm.getDeviceAllList(emptyMap())
                .collect { deviceListModel ->
                    showMatchedDevice(deviceListModel.list ?: emptyList())
                }
        }
    }
}
