package com.garrivik.business_home.activity

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.databinding.ActivityOneKeyPrintBinding
import com.garrivik.business_home.stl.SzModelRenderer
import com.garrivik.business_home.stl.isMultiColor
import com.garrivik.business_home.stl.sanitizeMatrix
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ktx.getContext
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.req.JobCreateParam
import com.garrivik.lib_service.http.req.Ms
import com.garrivik.lib_service.http.req.PartConfigParam
import com.garrivik.lib_service.http.req.PrintConfigParam
import com.garrivik.lib_service.http.req.SupportParam
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.AlertViewUtil
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * 一键打印：
 *
 * 负责：
 * 1. 一键切片提交任务时组装切片配置
 * 2. 承接错误提示
 */
class OneKeyPrintActivity : BaseActivity<ActivityOneKeyPrintBinding>() {

    var currentCfgParam: PrintConfigParam? = null
    var currentPlate: PrintCfgDetailEntity.PlateInfo? = null
    lateinit var nowDevice: DeviceEntity
    lateinit var renderer: SzModelRenderer

    companion object {
        /**
         * 提交一键切片任务：组装切片配置与打印配置后发起创建任务请求。
         */
        private fun submitSlicedJob(
            activity: OneKeyPrintActivity,
            param: JobCreateParam,
            filaments: List<Ms>
        ) {
            // When the final model can't be built, nothing is serialized and no job is created.
            val model = activity.renderer.buildFinalThreeMfModelFromCurrentTransforms() ?: return
            val plate = activity.currentPlate
            val defaultPlateId = plate?.plateNumber ?: 0
            // Keeps only the first instance per root object id, so each object appears once in
            // parts even when it has several instances.
            val uniqueInstances = model.instances.distinctBy { it.buildRootObjectId }
            val sliceConfig = PartConfigParam().apply {
                this.slice = defaultPlateId
                // 无打印配置时为 1，有时为 2。
                this.version = if (activity.currentCfgParam == null) 1 else 2
            }
            sliceConfig.parts = uniqueInstances.map { instance ->
                val targetPlate = model.plates.firstOrNull { it.objectIds.contains(instance.buildRootObjectId) }
                // An object on no plate falls back to the current plate number, or 0 when there is
                // no current plate.
                val targetPlateId = targetPlate?.platerId ?: defaultPlateId
                val matrix = instance.modelMatrix
                // The last argument is true only when there is one plate and one unique object.
                val renderedMatrix = sanitizeMatrix(
                    activity.renderer.toSlicerPayloadTransform(
                        instance,
                        matrix,
                        targetPlateId,
                        activity.nowDevice.model,
                        activity.platesAdapter.plates.size == 1 && uniqueInstances.size == 1
                    )
                )
                LogUtils.dTag("OneKeyPrintActivity", renderedMatrix.joinToString(","))
                // Unselected objects are still listed so the slicer can exclude them; they carry
                // no transform or slot.
                if (instance.select) {
                    mutableMapOf<String, Any>().apply {
                        this["plate"] = targetPlateId
                        this["object_id"] = instance.buildRootObjectId
                        this["transform"] = renderedMatrix
                        if (activity.nowDevice.model == SZDeviceType.device_AD5M2.value
                            || activity.nowDevice.model == SZDeviceType.device_U1.value
                            || activity.nowDevice.model == SZDeviceType.device_U1Pro.value
                            || activity.nowDevice.model == SZDeviceType.device_U2.value
                            || activity.nowDevice.model == SZDeviceType.device_U2Pro.value
                            || activity.nowDevice.model == SZDeviceType.device_U1Mini.value
                        ) {
                            // Single-color model: pass the slot whose color matches the instance filament.
                            if (!instance.isMultiColor(model)) {
                                filaments.firstOrNull { it.sRgb == instance.filament?.color }?.let {
                                    // The slot is one above tNum, e.g. tNum 0 gives slot 1. With
                                    // no colour match, filament_slot is left out.
                                    this["filament_slot"] = it.tNum + 1
                                }
                            }
                        }
                    }
                } else {
                    mutableMapOf<String, Any>().apply {
                        this["plate"] = targetPlateId
                        this["object_id"] = instance.buildRootObjectId
                        this["exclude"] = true
                    }
                }
            }.toMutableList()
            // Serialized only after parts is assigned, so the payload holds the part list.
            param.slicerPayload = GsonUtils.toJson(sliceConfig)

            // printConfig and mode 4 are set only when a print configuration exists; otherwise
            // they are left untouched.
            activity.currentCfgParam?.let { cfg ->
                if (TextUtils.equals("off", cfg.support?.mode)) {
                    // Support off: keep only the mode, other support options back to defaults.
                    cfg.support = SupportParam("off")
                }
                param.printConfig = Gson().toJson(cfg)
                param.mode = 4
            }
            LogUtils.d(GsonUtils.toJson(param))

            // The request runs in the activity's lifecycle scope and is cancelled if the activity
            // is destroyed.
            activity.lifecycleScope.launch {
                createJobRequest(activity, param)
            }
        }
    }

    fun showErrorAlert() {
        AlertViewUtil.createAlertView(
            getContext(), null, I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_ready_print__print_tips_title"
            ), null, null, true, { }
        ).show()
    }
}
