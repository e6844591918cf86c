package com.garrivik.business_home.activity

import com.garrivik.business_home.stl.SourceFilePlateLayout
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.lib_service.http.req.Mesh
import java.util.concurrent.ConcurrentHashMap

/**
 * 源文件模型进入渲染器后：记下本次的网格列表，结束加载，超出可打印区时提示调整。
 */
class InitSourceModelCallback(
    private val activity: ModelFileViewerActivity,
    private val aggregatedMeshes: List<Mesh>,
    val paths: List<String>,
) : (ThreeMfModel) -> Unit {

    val meshes: List<Mesh> get() = aggregatedMeshes

    override fun invoke(model: ThreeMfModel) {
        val hasOversized = SourceFilePlateLayout.hasAnyPartOutOfPrintableBed(model)
        activity.mainHandler.post {
            activity.currentMeshes.clear()
            activity.currentMeshes.addAll(aggregatedMeshes)
            ReloadResultWithLoadingAction(activity, hasOversized, activity.viewModel.consumePendingRestoredFilamentColor() ?: ConcurrentHashMap())()
        }
    }
}
