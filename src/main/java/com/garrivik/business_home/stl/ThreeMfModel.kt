/*
 * Holds a parsed 3MF scene: meshes keyed by MeshKey, placed instances, world bounds, triangle
 * count, plates and bed settings. previewForPlater derives a copy narrowed to one plate's
 * instances, meshes, bounds and wipe tower, and throws when that plate is unknown or has nothing
 * drawable. instancesForPlater is lenient and falls back to every instance instead of failing.
 */
package com.garrivik.business_home.stl

import android.graphics.Bitmap

data class ThreeMfModel(
    val title: String?,
    val meshes: Map<MeshKey, MeshGeometry>,
    var instances: List<MeshInstance>,
    val worldMin: FloatArray,
    val worldMax: FloatArray,
    val triangleCount: Int,
    val thumbnail: Bitmap?,
    var plates: List<PlateInfo>,
    var bedSizeMmX: Float,
    var bedSizeMmY: Float,
    var bedSizeMmZ: Float,
    /** 可打印区 XY 最小角（mm） */
    val bedPrintableMinX: Float = 0f,
    val bedPrintableMinY: Float = 0f,
    /** 每盘的擦料塔配置（key = plater_id） */
    val wipeTowersByPlaterId: Map<Int, WipeTowerConfig> = emptyMap(),
    /** true 时 [instances] 处于显示坐标空间 */
    var instancesInDisplaySpace: Boolean = false,
    var savedPlateBeds: List<PlateBedSnapshot> = emptyList(),
    var savedPlateLayoutWmin: List<PlateLayoutWminSnapshot> = emptyList(),
    /** 为 true 时按源文件布局排列在单盘上 */
    var layoutAsSourceFilesOnSinglePlate: Boolean = false,
    /** 拼板时每条源文件是否等比缩放适配盘（默认 true） */
    var sourceFileScaleToFitBed: Boolean = true,
    /** 需额外 XY 居中于床中心的源对象 id；empty=不做额外居中 */
    var sourceFileCenterOnBedRootIds: Set<Int> = emptySet(),
) {
    /** 将模型限制为单个盘 */
    fun previewForPlater(platerId: Int): ThreeMfModel {
        val plate = plates.firstOrNull { it.platerId == platerId }
            ?: throw IllegalArgumentException("未知 platerId=$platerId，当前盘: ${plates.map { it.platerId }}")
        // Keeps only instances on this plate whose mesh key exists, so later lookups of
        // meshes[inst.key] resolve.
        val plateInstances = instances.filter { it.buildRootObjectId in plate.objectIds && it.key in meshes }
        if (plateInstances.isEmpty()) {
            throw IllegalArgumentException("盘 $platerId 上没有可绘制的实例（objectIds=${plate.objectIds}）")
        }
        val plateKeys = plateInstances.map { it.key }.toSet()
        val plateMeshes = meshes.filterKeys { it in plateKeys }
        // Counts per instance, so a mesh with indexCount 36 placed twice adds 2 × 12 = 24
        // triangles.
        val triCount = plateInstances.sumOf { inst ->
            meshes[inst.key]?.indexCount?.div(3) ?: 0
        }
        // Bounds are recomputed from this plate's instances only, so the preview frames just that
        // plate.
        val (wMin, wMax) = ThreeMfParser.worldAabbForInstances(plateInstances, plateMeshes)
        // The copy keeps title, thumbnail, bed sizes and layout flags; plates shrinks to one
        // entry.
        return copy(
            meshes = plateMeshes,
            instances = plateInstances,
            worldMin = wMin,
            worldMax = wMax,
            triangleCount = triCount,
            plates = listOf(PlateInfo(platerId, plate.objectIds)),
            wipeTowersByPlaterId = wipeTowersByPlaterId.filterKeys { it == platerId },
        )
    }

    fun instancesForPlater(platerId: Int): List<MeshInstance> {
        // An unknown plate or null objectIds returns the full list rather than throwing.
        val plate = plates.firstOrNull { it.platerId == platerId } ?: return instances
        val objectIds = plate.objectIds ?: return instances
        val filtered = instances.filter { it.buildRootObjectId in objectIds }
        // An empty match also falls back to all instances.
        return if (filtered.isEmpty()) instances else filtered
    }
}
