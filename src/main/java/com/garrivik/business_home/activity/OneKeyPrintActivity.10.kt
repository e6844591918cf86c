package com.garrivik.business_home.activity

import android.text.TextUtils
import com.garrivik.business_home.databinding.ActivityOneKeyPrintBinding
import com.garrivik.business_home.popup.SelectDevicePopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.event.OfflineEvent
import com.garrivik.lib_service.event.PrintConfigParamEvent
import com.garrivik.lib_service.http.req.PrintConfigParam
import com.garrivik.lib_service.http.resp.CfgSetParamEntity
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OneKeyPrintActivity : BaseActivity<ActivityOneKeyPrintBinding>() {

    private var modelName = ""
    private var cfg: PrintCfgDetailEntity? = null
    private var currentCfgParam: PrintConfigParam? = null
    private lateinit var nowDevice: DeviceEntity

    private fun sortDeviceFilaments(
        currentPlate: PrintCfgDetailEntity.PlateInfo,
        deviceFilamentList: List<PrintCfgDetailEntity.PlateInfo.Filament>
    ): List<PrintCfgDetailEntity.PlateInfo.Filament> {
        val matchedFilaments = mutableListOf<PrintCfgDetailEntity.PlateInfo.Filament>()
        val plateFilaments = currentPlate.filaments

        // Every plate filament gets at most one device filament, carrying the plate filament's id.
        // If the device list is empty, nothing is added, so the result can be shorter than the
        // plate's list.
        plateFilaments.forEachIndexed { index, filament ->
            val matchedDeviceList = deviceFilamentList.filter { deviceFilament ->
                if (nowDevice.model == SZDeviceType.device_U1.value
                    || nowDevice.model == SZDeviceType.device_U1Pro.value
                    || nowDevice.model == SZDeviceType.device_U2.value
                    || nowDevice.model == SZDeviceType.device_U2Pro.value
                    || nowDevice.model == SZDeviceType.device_U1Mini.value
                ) {
                    deviceFilament.type == filament.type && deviceFilament.nozzleSize == filament.nozzleSize
                } else {
                    deviceFilament.type == filament.type
                }
            }

            if (matchedDeviceList.isNotEmpty()) {
                // This writes diffColor onto the caller's device entries, so the last score stays
                // on them after this returns.
                matchedDeviceList.forEach { deviceFilament ->
                    deviceFilament.diffColor = calculateMatchScore(filament, deviceFilament)
                }

                // The lowest score is the closest colour. On a tie, minBy keeps the first entry in
                // device order.
                val bestMatch = matchedDeviceList.minBy { it.diffColor }

                matchedFilaments.add(
                    bestMatch.copy(
                        id = filament.id,
                    )
                )
            } else if (deviceFilamentList.isNotEmpty()) {
                // 无匹配时按顺序使用
                matchedFilaments.add(
                    deviceFilamentList[index % deviceFilamentList.size].copy(
                        id = filament.id,
                        slotId = filament.slotId
                    )
                )
            }
        }

        return matchedFilaments
    }


    //计算匹配度得分，值越低表示颜色越接近
    private fun calculateMatchScore(
        plateFilament: PrintCfgDetailEntity.PlateInfo.Filament,
        deviceFilament: PrintCfgDetailEntity.PlateInfo.Filament
    ): Int {
        // The squared distance is scaled by 1,000,000 and truncated to Int, so 0.0025 becomes
        // 2500. Float.toInt clamps, so distances above about 2147 all become Int.MAX_VALUE and
        // tie.
        val colorScore = (SZUtil.colorDistanceSquared(plateFilament.color, deviceFilament.color)
                * 1000000f).toInt()

        //颜色距离得分值
        return colorScore.coerceAtLeast(0)
    }

    private fun showDeviceFilterPop() {
        // nowDevice is lateinit, and reading it before it is assigned would throw.
        if (!::nowDevice.isInitialized) return
        XPopup.Builder(this)
            .hasNavigationBar(false)
            .asCustom(
                SelectDevicePopup(this@OneKeyPrintActivity, nowDevice, modelName, deviceVm) {
                    it?.apply {
                        // Picking the already selected device does nothing, so no tracking event
                        // is sent and nothing reloads.
                        if (nowDevice.deviceID != it.deviceID) {
                            SZTrackManager.getInstance().trackWidget(
                                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                                "preprint",
                                "",
                                "",
                                "firmware",
                                null,
                                null,
                                null,
                                true
                            )

                            // The device is replaced first, so the header, matched list and
                            // reloads below all use the new selection.
                            nowDevice = it
                            binding.ivDevice.load(nowDevice.image)
                            binding.tvDeviceName.text = nowDevice.model
                            binding.tvDeviceNozzleSize.text =
                                nowDevice.nozzle_model + " | " + nowDevice.location
                            showMatchedDevice(listOf(nowDevice), false)
                            initData()
                            initPrintParam()
                        }
                    }
                }
            )
            .show()
    }

    private fun getSupStr(mode: String, type: String): String {
        // Only mode "auto" with type exactly "normal(auto)" gives auto normal. Any other type
        // under "auto" shows tree.
        return if (TextUtils.equals(mode, "auto")) {
            if (TextUtils.equals(type, "normal(auto)")) {
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_ready_print_setting_support_auto_normal"
                )
            } else {
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_ready_print_setting_support_auto_tree"
                )
            }
        } else if (TextUtils.equals(mode, "on")) {
            // Under "on", any type other than "normal" shows tree.
            if (TextUtils.equals(type, "normal")) {
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_ready_print_setting_support_on_normal"
                )
            } else {
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_ready_print_setting_support_on_tree"
                )
            }
        } else { //off
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_ready_print_setting_support_off")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PrintConfigParamEvent) {
        if (isFinishing || isDestroyed) return
        // Only configs with makeFrom 1 or 2 refresh the summary list. A null param is ignored.
        if (cfg?.makeFrom == 1 || cfg?.makeFrom == 2) {
            event.param?.apply {
                currentCfgParam = event.param
                cfgSetAdapter.setList(
                    mutableListOf(
                        CfgSetParamEntity(
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                "app_ready_print_setting_quality_title"
                            ),
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                "app_ready_print_setting_quality_layer"
                            ).replace(
                                "{number}", process?.substring(0, process?.indexOf("mm") ?: 0)
                                    ?: ""
                            ), ""
                        ),
                        CfgSetParamEntity(
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                "app_ready_print_setting_strength_title"
                            ),
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                "app_ready_print_setting_strength_infill_wall"
                            ).replace("{number}", "${sparse_infill_density}")
                                .replace("{number1}", "${wall_loops}"),
                            ""
                        ),
                        CfgSetParamEntity(
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                "app_ready_print_setting_support_title"
                            ),
                            getSupStr(support?.mode ?: "", support?.type ?: ""),
                            ""
                        ),
                        CfgSetParamEntity(
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                "app_ready_print_setting_brim_title"
                            ),
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                when (brim_type) {
                                    "auto_brim" -> "app_print_setting_popup_brim_auto"
                                    "outer_and_inner" -> "app_print_setting_popup_brim_outer"
                                    else -> "app_print_setting_popup_brim_off"
                                }
                            ), ""
                        )
                    )
                )
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OfflineEvent) {
        // Only the map's first entry is read. The button state changes only when that entry's key
        // is the current device's id.
        val key = event.map.keys.first() as String
        val value = event.map.values.first() as String
        if (key == nowDevice.deviceID) {
            btnEnable(value)
        }
    }
}
