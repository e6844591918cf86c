/*
 * Forwards 3D print-preview calls to ModelViewerModel, which holds the state these methods touch:
 * slot id, current device, the pending restored model and colour table, and part instances.
 * Getters read model fields directly, so values set through restoreSlotId or restoreNowDevice are
 * seen by any holder of the same model. The list-based restoreModel overload chains a consume call
 * into the main restoreModel. Downloads and uploads are returned as Flows for the caller to
 * collect.
 */
package com.garrivik.business_home.viewmodel

import android.content.Context
import com.garrivik.business_home.model.ModelViewerModel
import com.garrivik.business_home.stl.Filament
import com.garrivik.business_home.stl.MeshInstance
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.http.resp.DeviceEntity
import kotlinx.coroutines.flow.Flow
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * 暴露 [ModelViewerModel] 的 3D 打印预览相关 API。
 */
class ModelViewerVM(private val model: ModelViewerModel) : BaseViewModel() {

    fun restoreSlotId(slotId: Int) {
        model.slotId = slotId
    }

    fun getSlotId(): Int = model.slotId

    /**
     * [filamentColor] 允许为空。
     */
    fun restoreModel(m: ThreeMfModel?, filamentColor: ConcurrentHashMap<Int, Filament>? = null) {
        // filamentColor defaults to null, so a call with only the model passes null through to the
        // model unchanged.
        model.restoreModel(m, filamentColor)
    }

    /** 源文件画面交接：模型连同其本地源文件路径（颜色表不变）。 */
    fun restoreModel(m: ThreeMfModel?, localPaths: List<String>) = restoreModel(m, consumePendingRestoredFilamentColor())

    /**
     * The list-based restoreModel overload also calls this, so it and any direct caller draw on
     * the same pending colour table in the model.
     */
    fun consumePendingRestoredFilamentColor(): ConcurrentHashMap<Int, Filament>? {
        return model.consumePendingRestoredFilamentColor()
    }

    fun consumePendingRestoredModel(): ThreeMfModel? {
        return model.consumePendingRestoredModel()
    }

    fun clearPendingViewerHandoff() {
        model.clearPendingViewerHandoff()
    }

    fun resolvePartInstancesForViewer(incoming: ThreeMfModel): List<MeshInstance> {
        return model.resolvePartInstancesForViewer(incoming)
    }

    fun clearAllPartInstances() {
        model.clearAllPartInstances()
    }

    fun downloadModelFile(context: Context, path: String): Flow<String> {
        return model.downloadModelFile(context, path)
    }

    fun downloadSourceFile(context: Context, path: String): Flow<String> {
        return model.downloadSourceFile(context, path)
    }

    fun restoreNowDevice(nowDevice: DeviceEntity) {
        model.restoreNowDevice(nowDevice)
    }

    fun getNowDevice(): DeviceEntity? = model.nowDevice

    fun uploadFile(
        req: ModelUploadConfigParam,
        files: List<File>,
    ): Flow<List<Pair<String, String>>> {
        return model.uploadFile(req, files)
    }
}
