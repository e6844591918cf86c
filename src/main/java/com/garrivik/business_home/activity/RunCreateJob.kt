/*
 * Builds and submits a print job for the model print screen. When a multi-color instance and its
 * export chunks are both given, it exports an OBJ on the IO dispatcher, uploads it, and points the
 * matching mesh at the uploaded path with source-color filament mappings. It then requires every
 * mesh to have a path and assembles a single-plate FilePrintPayload with one part per instance. It
 * adjusts the activity's current print config (support, filament colors and names, wipe tower),
 * serializes the payload into jobCreateParam.slicerPayload and collects createJob with a
 * JobCreateCollector. Loading is shown at entry, and every early return hides it first.
 */
package com.garrivik.business_home.activity

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.stl.GlbModelExporter
import com.garrivik.business_home.stl.MeshInstance
import com.garrivik.business_home.stl.ObjModelExporter
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.business_home.stl.multiColorFilaments
import com.garrivik.business_home.stl.sanitizeMatrix
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.req.FilePrintPayload
import com.garrivik.lib_service.http.req.JobCreateParam
import com.garrivik.lib_service.http.req.Mapping
import com.garrivik.lib_service.http.req.Mesh
import com.garrivik.lib_service.http.req.MeshColor
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.http.req.Part
import com.garrivik.lib_service.http.req.Plate
import com.garrivik.lib_service.http.req.PrintConfigParam
import com.garrivik.lib_service.http.req.SupportParam
import com.garrivik.lib_service.http.req.WipeTower
import com.garrivik.lib_service.http.req.WiperTowerPlate
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.PrintParamCfgUtil
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

/**
 * 执行真正的 job 创建流程（多色上传/payload 组装 + createJob）
 *
 * @param multiColorInstance 多色实例；非 null 时走 multiColorObj 上传路径
 * @param multiColorExportChunks multiColorObj 的导出产物；与 [multiColorInstance] 一并提供
 * @param meshList 待组装的 mesh 列表（多色路径下本函数会为与多色实例对应的 mesh 填入 obj path / color mappings）
 * @param jobCreateParam 构造好的 JobCreateParam（slicerPayload 由本函数写入）
 * @param finalModel 已解析好的 ThreeMfModel（用于多色 filament 映射等）
 * @param plateId 当前盘号
 * @param finalInstance 用于组装 parts 的实例列表
 */
suspend fun ModelFilePrintActivity.runCreateJob(
    scope: CoroutineScope,
    multiColorInstance: MeshInstance?,
    multiColorExportChunks: List<GlbModelExporter.ColoredExportChunk>?,
    meshList: MutableList<Mesh>,
    jobCreateParam: JobCreateParam,
    finalModel: ThreeMfModel,
    plateId: Int,
    finalInstance: List<MeshInstance>
) {
    showLoading()
    // 多色路径：IO 导出 OBJ → 上传 → 把返回 path 填入对应 mesh
    if (multiColorInstance != null && multiColorExportChunks != null) {
        // A null export result means failure, and the exporter's last error is logged before
        // returning.
        val exportResult = withContext(Dispatchers.IO) {
            exportMultiColorResult(this@runCreateJob, multiColorInstance, multiColorExportChunks)
        }
        if (exportResult == null) {
            LogUtils.e("multiColorObj export failed: ${ObjModelExporter.lastError()}")
            hideLoading()
            return
        }
        LogUtils.d("multiColorObj export ok: obj=${exportResult.objFile.absolutePath}")
        val multiColorParam = ModelUploadConfigParam(
            listOf(exportResult.objFile.absolutePath),
            "model_source_file",
            "application/octet-stream"
        )
        // firstOrNull takes only the first emission of the upload flow; the uploaded path is the
        // first element of its first pair, and a missing or blank path aborts with a toast.
        val uploadObjList = viewerVM.uploadFile(
            multiColorParam, listOf(exportResult.objFile)
        ).firstOrNull()

        val uploadedObjPath = uploadObjList?.firstOrNull()?.first
        if (uploadedObjPath.isNullOrBlank()) {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_setting_upload_log_upload_failed"
                )
            )
            LogUtils.e("multiColorObj upload failed, pairs=${uploadObjList}")
            hideLoading()
            return
        }

        // Mesh ids are the instance objectId plus one, as a string; for example, objectId 0
        // matches mesh "1". Part.mesh_id below uses the same rule, so parts reference these
        // meshes. If no mesh matches, nothing is filled in and the path check below decides.
        val multiMesh = meshList.firstOrNull { it.id == (multiColorInstance.key.objectId + 1).toString() }
        if (multiMesh != null) {
            multiMesh.path = uploadedObjPath
            multiMesh.format = "obj"
            multiMesh.color = MeshColor().apply {
                mode = "source"
                // Each filament of the instance becomes a mapping from its normalized color, or
                // the raw color when normalizing returns null, to its filament id as the slot.
                mappings = multiColorInstance.multiColorFilaments(finalModel).map {
                    Mapping(
                        source = normalizeSliceColor(it.color) ?: it.color,
                        filament_slot = it.id
                    )
                }.toMutableList()
            }
        }
    }

    // 校验所有 mesh 的 path 都有值
    val invalidMesh = meshList.filter { it.path.isBlank() }
    // An empty list also aborts, so no payload is built without meshes.
    if (meshList.isEmpty() || invalidMesh.isNotEmpty()) {
        LogUtils.e("mesh path empty: ${invalidMesh.map { it.id }}")
        hideLoading()
        return
    }

    val printPayLoad =
        FilePrintPayload().apply { version = 1;slice = 1;meshes = meshList; }
    val plate = Plate().apply {
        plate = plateId
        parts = finalInstance.map { instance ->
            val t = instance.modelMatrix
            val is5MDevice =
                nowDevice.model == SZDeviceType.device_5M.value ||
                        nowDevice.model == SZDeviceType.device_5MPro.value
            Part().apply {
                mesh_id = (instance.key.objectId + 1).toString()
                transform = sanitizeMatrix(renderer.toFilePrintSlicerPayloadTransform(
                    instance, t, plateId, is5MDevice
                ))
                // On 5M and 5M Pro devices every part uses slot 1; otherwise the instance's
                // filament id is used, falling back to 1 when the instance has no filament.
                filament_slot =
                    if (nowDevice.model == SZDeviceType.device_5M.value || nowDevice.model == SZDeviceType.device_5MPro.value) 1 else instance.filament?.id
                        ?: 1
            }
        }.toMutableList()
    }.apply { printPayLoad.plates = mutableListOf(this) }

    // With no current config, these adjustments are skipped and print_config is set to null.
    currentCfgParam?.let {
        // A support mode of "off" is replaced by a new SupportParam that sets only the mode, so
        // the other support fields are dropped.
        if (TextUtils.equals("off", it.support?.mode)) {
            it.support = SupportParam(mode = "off")
        }

        val usedFilaments = getDeviceFilaments()
        // Only the first ";"-separated segment of the nozzle model is used, because toSet keeps
        // insertion order.
        val nozzle = nowDevice.nozzle_model.split(";").toSet().first()
        it.filament_colors = usedFilaments.map { s ->
            normalizeSliceColor(s.color) ?: s.color
        }

        val filamentPairs = PrintParamCfgUtil.getFilamentName(
            nowDevice.model,
            usedFilaments.map { s -> s.type },
            nozzle
        )
        // If the lookup returns a different count than there are filaments, every filament gets
        // the first returned name, or "" when none is returned; for example, 3 filaments and 1
        // name gives that name three times.
        val finalFilamentPairs = if (filamentPairs.size != usedFilaments.size) {
            usedFilaments.map { s ->
                filamentPairs.firstOrNull()?:""
            }
        } else filamentPairs

        it.filaments = finalFilamentPairs

        val instanceColors = finalInstance.map { instance ->
            normalizeSliceColor(instance.filament?.color)
        }
        // The wipe tower is off when all instances share one normalized color, including when
        // every color is null; otherwise it is manual, placed on plate 1 with width 30.
        val wipeTowerMode = if (instanceColors.distinct().size == 1) "off" else "manual"
        it.wipe_tower = WipeTower(mode = wipeTowerMode).apply {
            if (mode == "manual") {
                plates = listOf(WiperTowerPlate(plate = 1, x = towerPos(), y = towerPos()))
                width = 30
            }
        }
    }
    printPayLoad.print_config = currentCfgParam
    // disableHtmlEscaping keeps characters such as <, > and & literal in the JSON string.
    jobCreateParam.slicerPayload =
        GsonBuilder().disableHtmlEscaping().create().toJson(printPayLoad)

    LogUtils.d("jobCreateParam.slicerPayload:${jobCreateParam.slicerPayload}")

    // The start time is handed to the collector along with the scope.
    val localFilePrintStartMs = System.currentTimeMillis()
    oneKeyPrintVm.createJob(jobCreateParam).collect(
        JobCreateCollector(this@runCreateJob, scope, localFilePrintStartMs))
}
