package com.garrivik.business_home.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.garrivik.business_home.databinding.ActivityModelFilePrintBinding
import com.garrivik.business_home.stl.GlbModelExporter
import com.garrivik.business_home.stl.SzSourceRenderer
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.business_home.stl.isMultiColor
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.req.JobCreateParam
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.msg.SliceStatusUpdateMessage
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.DeviceStatusCache
import com.garrivik.track.TrackEventName
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ModelFilePrintActivity : BaseActivity<ActivityModelFilePrintBinding>() {

    private var isFlow = false
    private var isLeaving = false
    private var isVideo = false

    var conditionCheck = false

    var toastNeeded = true

    @Volatile
    private var model: ThreeMfModel? = null

    lateinit var renderer: SzSourceRenderer
    lateinit var nowDevice: DeviceEntity

    val btnFlow = MutableSharedFlow<BtnState>()



    /**
     * Expects a non-empty list: with no idle or ready device, first() on an empty list throws.
     * Statuses are changed in place on the passed entities.
     */
    fun showMatchedDevice(modelMatchedDevices: List<DeviceEntity>, showToast: Boolean) {
            // 套用缓存，转status状态
            DeviceStatusCache.applyCachedStatus(modelMatchedDevices)
            // status为ready、idle但sliceTaskId不为空，且任务状态不是completed、canceled的，转status为busy
            modelMatchedDevices.forEach { device ->
                if ((device.status == "ready" || device.status == "idle")
                    && !device.sliceTask?.sliceTaskId.isNullOrEmpty()
                    && device.sliceTask?.status != SliceStatusUpdateMessage.SliceStatus.COMPLETED.value
                    && device.sliceTask?.status != SliceStatusUpdateMessage.SliceStatus.CANCELED.value) {
                    // An idle or ready device still holding a slice task that is neither completed
                    // nor canceled counts as busy, so it cannot be picked for printing.
                    device.status = "busy"
                }
            }

            // Must run after the busy demotion above, otherwise devices with an unfinished slice
            // task would still pass.
            val filterList = modelMatchedDevices.filter { it.status == "idle" || it.status == "ready" }

            if (filterList.isNotEmpty()) {
                // 传入的设备里面有可以打印的，当前选中设备默认取降序排序后的第一个
                nowDevice = filterList.sortedByDescending { it.sn }.first()
                // 隐藏设备不匹配提示和材料限制提示
                binding.tvDeviceTips.visibility = View.GONE
                binding.tvMaterialTips.visibility = View.GONE
                if (showToast) {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_device_sheet_auto_filter_toast"))
                    // Shown once; later calls with showToast still show it, since only the caller
                    // reads this flag.
                    toastNeeded = false
                }
                conditionCheck = true
                SZTrackManager.instance.trackMessage(TrackEventName.EVENT_NAME_PRINT_CHECK_MSG, "preprint", "", "message",
                    "normal", isRealTime = true)
                getDeviceInfo()
            } else {
                // 没有可以打印的设备，当前选中的设备默认为传入列表的第一个
                nowDevice = modelMatchedDevices.first()
                // 隐藏材料不匹配提示，显示设备不匹配提示
                binding.tvMaterialTips.visibility = View.GONE
                binding.tvDeviceTips.visibility = View.VISIBLE
                binding.tvDeviceTips.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_device_sheet_status_not_tips")
                binding.tvDeviceTips.setOnClickListener {
                    showDeviceFilterPop()
                }
                // emit is a suspend call, hence the coroutine. With no replay and no buffer, the
                // state is dropped if nothing is collecting yet.
                lifecycleScope.launch {
                    btnFlow.emit(BtnState.DEVICE_NOT_MATCH)
                }

                SZTrackManager.instance.trackMessage(TrackEventName.EVENT_NAME_PRINT_CHECK_MSG, "preprint", "", "message",
                    "firmware_No_idle", isRealTime = true)
            }
            // Runs for both branches so material views and the renderer follow whichever device
            // was chosen.
            showMaterialViews()
            syncDeviceTypeToRenderer()
    }



    /**
     * 同步当前设备类型到渲染器。
     */
    private fun syncDeviceTypeToRenderer() {
        // Reading either lateinit before assignment would throw, so this may be called early and
        // does nothing.
        if (!::renderer.isInitialized || !::nowDevice.isInitialized) return

        // Renderer state is only touched on the GL thread.
        binding.glView.queueEvent {
            renderer.updateDeviceType(nowDevice.model)
        }
    }

    /**
     * Always returns a value, falling back to white for blank, wrong-length or non-hex input.
     * Examples: "0xfa3" gives "#FFAA33"; "#80FF0000" gives "#FF0000".
     */
    fun normalizeSliceColor(rawColor: String?): String? {
        if (rawColor.isNullOrBlank()) return "#FFFFFF"
        val clean = rawColor.trim()
            .removePrefix("0x")
            .removePrefix("0X")
            .removePrefix("#")

        val normalizedHex = when (clean.length) {
            3 -> clean.map { "$it$it" }.joinToString("")
            6 -> clean
            // Eight digits are read as AARRGGBB, so the leading pair is dropped.
            8 -> clean.substring(2) // 去掉透明度 AA
            else -> return "#FFFFFF"
        }

        // Checked after length handling, so "GGGGGG" has a valid length but still ends up white.
        if (!normalizedHex.all { it.isDigit() || it in 'a'..'f' || it in 'A'..'F' }) {
            return "#FFFFFF"
        }

        return "#" + normalizedHex.uppercase()
    }



    /**
     * Returns without doing anything if no device is set, the device is not idle or ready, or
     * model is null.
     */
    fun createJob() {
        // 按机型返回擦料塔位置
        fun towerPos(): Int {
            val model = nowDevice.model
            return when (model) {
                SZDeviceType.device_5M.value -> 70
                SZDeviceType.device_5MPro.value -> 70
                SZDeviceType.device_AD5M2.value -> 180
                else -> 216
            }
        }

        // 状态校验
        if (!::nowDevice.isInitialized) return
        if (nowDevice.status != "idle" && nowDevice.status != "ready") return
        if (model == null) return

        // Tracks each switch only when its state differs from the stored flag.
        if (isFlow != binding.swFlow.isChecked) {
            SZTrackManager.instance.trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "preprint",
                "", "", "nozzle_offset_calibration", isRealTime = true)
        }
        if (isLeaving != binding.swAutoLeveling.isChecked) {
            SZTrackManager.instance.trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "preprint",
                "", "", "auto_level", isRealTime = true)
        }
        if (isVideo != binding.swDelayVideo.isChecked) {
            SZTrackManager.instance.trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "preprint",
                "", "", "time_lapse", isRealTime = true)
        }

        val serialNumber = nowDevice.sn
        val machineModel = nowDevice.model
        val leveling = binding.swAutoLeveling.isChecked
        val flow = binding.swFlow.isChecked
        val delayVideo = binding.swDelayVideo.isChecked
        val deviceId = nowDevice.deviceID
        // Material use is turned off only for 5M and 5M Pro.
        val useMatl = nowDevice.model != SZDeviceType.device_5M.value && nowDevice.model != SZDeviceType.device_5MPro.value
        // 跳过对象需开关打开且设备支持
        val excludeJobEnable = binding.swSkip.isChecked && nowDevice.dto?.excludeObjectEnable == true

        // Always sends the JSON of an empty list, "[]".
        val consumableListJson = GsonUtils.toJson(emptyList<Any>())

        val detail = modelDetailVm.modelDetailLiveData.value
        val jobCreateParam = JobCreateParam(
            jobTaskSource = "0",
            machineSn = serialNumber,
            jobType = 1,
            machineModel = machineModel,
            bedLeveling = leveling,
            flowCalibration = flow,
            enableDoorDetect = false,
            takePhotoConfig = delayVideo,
            useMatl = useMatl,
            spliceEnable = false,
            layDirection = 0,
            consumableList = consumableListJson,
            deviceId = deviceId,
            printMode = 5,
            excludeJobEnable = excludeJobEnable,
            modelId = detail?.modelId.orEmpty()
        )

        // 获取 STL 网格列表
        val meshes = this.readMeshListFromIntent()

        // 在 GLSurfaceThread 上执行网格转 GLB 和构建 ThreeMfModel
        binding.glView.queueEvent {
            // 根据当前变换构建最终的 ThreeMfModel
            val threeMfModel = renderer.buildFinalThreeMfModelFromCurrentTransforms() ?: return@queueEvent

            val firstPlate = threeMfModel.plates.firstOrNull()
            // Falls back to plate 1 when the model has no plates.
            val platerId = firstPlate?.platerId ?: 1

            // 获取选中的实例列表（需要与 meshes 映射）
            val selectedInstances = threeMfModel.instances.filter { it.select }
            val meshIds = meshes.map { m -> m.id.toInt() }.toList()
            // Only selected instances whose build root object id matches a mesh id are kept.
            val selectIds = selectedInstances
                .filter { inst -> meshIds.contains(inst.buildRootObjectId) }

            // 扫描多色对象（复用 selectIds，避免重复过滤）
            val multiColorInstance = selectIds.firstOrNull { isMultiColor(it, threeMfModel) }

            // GLB 仅用于多色对象
            // 只有找到 multiColorInstance 时才构建 colorChunks
            var colorChunks: List<GlbModelExporter.ColoredExportChunk>? = null
            if (multiColorInstance != null) {
                // 构建 GLB 导出分块（根据实例 transform）
                colorChunks = GlbModelExporter.buildExportChunksForInstance(
                    multiColorInstance,
                    threeMfModel,
                    hasGlbExtension = false
                )
                // Empty output is turned into null, so later code only has to check for null.
                if (colorChunks.isNullOrEmpty()) {
                    // 构建失败或为空时置空
                    colorChunks = null
                }
            }

            // Leaves the GL thread; the coroutine is cancelled with the activity's lifecycle.
            lifecycleScope.launch {
                createJobCoroutine(
                    multiColorInstance = multiColorInstance,
                    glbChunks = colorChunks,
                    meshes = meshes,
                    param = jobCreateParam,
                    packagedModel = threeMfModel,
                    platerId = platerId,
                    selectedInstances = selectIds
                )
            }
        }
    }

}
