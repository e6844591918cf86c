/*
 * Places slicer plates of a multi-plate project, both in slicer coordinates and in an on-screen
 * layout. For the slicer grid, plate ids are sorted and turned into a 0-based index, then into a
 * row and column. The grid's column count is the ceiling of the square root of the largest id.
 * Each step is the plate size plus a gap of 20% of the plate width. Model matrices are shifted by
 * that offset in translation slots 12 and 13. A separate display layout packs only plates that
 * contain instances into two columns, sized by their world bounding boxes.
 */
package com.garrivik.business_home.stl

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_service.const_.SZDeviceType
import kotlin.math.round
import kotlin.math.sqrt

/** 5M / 5M Pro / AD5M2：切片板为 220×220 mm 时使用的切片网格间距（220 × 0.2）。 */
const val MULTI_PLATE_GAP_5M_FAMILY_MM: Float = 44f

/** 切片板为 256×256 mm 时使用的切片网格间距（256 × 0.2）。 */
const val MULTI_PLATE_GAP_U1_SERIES_MM: Float = 51.2f

/** 5M / 5M Pro / AD5M2 的扫盘底箱原点（mm）。 */
const val SLICER_5M_FAMILY_BED_ORIGIN_MM: Float = 110f

/** 可打印区域在 XY 各向内收进的距离（mm）。 */
const val PRINTABLE_XY_INSET_MM: Float = 0.1f

/** 切片网格间距与板宽之比：间距 = 板宽 × 0.2。 */
const val ORCA_PLATE_GRID_GAP: Float = 0.2f

/** 默认擦料塔宽度（mm）。 */
const val DEFAULT_PRIME_TOWER_WIDTH_MM: Float = 30f

/** 擦料塔相对可打印区角落的偏移（mm）。 */
const val SOURCE_WIPE_TOWER_PRINTABLE_CORNER_OFFSET_MM: Float = 10f

private const val DISPLAY_MULTI_PLATE_LAYOUT_GAP_MM: Float = 48f

/** 默认擦料塔深度：宽度 × 0.55，且不小于 20 mm。 */
fun defaultWipeTowerDepthMm(widthMm: Float = DEFAULT_PRIME_TOWER_WIDTH_MM): Float =
    (widthMm * 0.55f).coerceAtLeast(20f)

/** Orca 切片板总数 N 时的列数（**ceil(√N)**）：N=1→1，N=2→2，N=4→2，N=7→3。 */
fun computeOrcaPlateColumnCount(plateCount: Int): Int {
    // Zero or negative counts give one column, so the later division by the column count never
    // divides by zero.
    if (plateCount <= 0) return 1
    val s = sqrt(plateCount.toFloat())
    // Rounding, then adding one when the root is above the rounded value, gives the ceiling: N=5
    // has root ≈2.24 and rounds to 2, so the result is 3; N=7 has root ≈2.65 and rounds to 3, so
    // the result stays 3.
    val r = round(s).toInt()
    return if (s > r) r + 1 else r
}

/**
 * Orca **与 `plater_id` 同序**的规则网格下标：行 = `index / cols`，列 = `index % cols`。
 *
 * @param plateIndexInProject 该号位在项目内的下标（见 [orcaPlateIndexInProject]）。
 * @param totalPlateCount 本机型切片板总数（见 [orcaProjectTotalPlateCount]）。
 */
fun orcaPlateGridRowCol(plateIndexInProject: Int, totalPlateCount: Int): Pair<Int, Int> {
    val cols = computeOrcaPlateColumnCount(totalPlateCount)
    // A negative index is clamped to cell (0,0). For example, index 3 of 4 plates uses 2 columns
    // and lands at row 1, column 1.
    val idx = plateIndexInProject.coerceAtLeast(0)
    return Pair(idx / cols, idx % cols)
}

/** `plater_id` 到「第几块切片板」的 0 基下标；对稀疏 id 取出现次序，找不到时按 `plater_id - 1`。 */
fun orcaPlateIndexInProject(platerId: Int, sortedPlaterIds: List<Int>): Int {
    // An id that is not in the list falls back to platerId - 1, floored at 0, so ids 0 and 1 both
    // map to the first cell.
    val i = sortedPlaterIds.indexOf(platerId)
    return when {
        i >= 0 -> i
        else -> (platerId - 1).coerceAtLeast(0)
    }
}

/**
 * This uses the largest id, not the list size, so sparse ids [1, 5] size the grid as 5 plates (3
 * columns). An empty list counts as 1.
 */
fun orcaProjectTotalPlateCount(sortedPlaterIds: List<Int>): Int =
    sortedPlaterIds.maxOrNull()?.coerceAtLeast(1) ?: 1

/**
 * The gap is 20% of the bed edge: 220 gives 44, G3U's 330 gives 66, and the default 256 gives
 * 51.2.
 */
fun multiPlateGapMmForDevice(deviceModel: String): Float {
    val slicerBedEdgeMm =
        when {
            deviceModel == SZDeviceType.device_5M.value ||
                deviceModel == SZDeviceType.device_5MPro.value ||
                deviceModel == SZDeviceType.device_AD5M2.value -> 220f
            deviceModel == SZDeviceType.device_G3U.value -> 330f
            else -> 256f
        }
    return slicerBedEdgeMm * ORCA_PLATE_GRID_GAP
}

/**
 * 按排序后的 `plater_id` 把各板排成同一规则网格，返回该板相对网格 (0,0) 号位的偏移：
 * X 按列向右，Y 按行向负方向。
 */
fun computeSlicerPlateGridOffset(
    platerId: Int,
    plates: List<PlateInfo>,
    plateWidthMm: Float,
    plateDepthMm: Float,
    gapMm: Float,
): Pair<Float, Float> {
    // Sorting makes placement follow ascending id, whatever order the plates arrive in.
    val ids = plates.map { it.platerId }.sorted()
    val shared = orcaProjectTotalPlateCount(ids)
    val idx = orcaPlateIndexInProject(platerId, ids)
    val (row, col) = orcaPlateGridRowCol(idx, shared)
    val stepX = plateWidthMm + gapMm
    val stepY = plateDepthMm + gapMm
    // Later rows go toward negative Y. With width and depth 220 and gap 44, index 3 of 4 plates
    // gives (264, -264).
    return Pair(col * stepX, -row * stepY)
}

/**
 * 与 [computeSlicerPlateGridOffset] 相同的网格，间距为板宽 × [ORCA_PLATE_GRID_GAP]。
 *
 * [bedOriginAtFirstPlateCenter] 为 false 时返回板角；为 true 时再平移半个板宽、半个板深，落在板中心。
 */
fun computeOrcaSlicerPlateOrigin(
    platerId: Int,
    plates: List<PlateInfo>,
    plateWidthMm: Float,
    plateDepthMm: Float,
    bedOriginAtFirstPlateCenter: Boolean,
): Pair<Float, Float> {
    // The gap comes from the width only and is used for the Y step too, even when the depth
    // differs.
    val gapMm = ORCA_PLATE_GRID_GAP * plateWidthMm
    val (ox, oy) =
        computeSlicerPlateGridOffset(platerId, plates, plateWidthMm, plateDepthMm, gapMm)
    return if (!bedOriginAtFirstPlateCenter) {
        Pair(ox, oy)
    } else {
        Pair(ox + plateWidthMm * 0.5f, oy + plateDepthMm * 0.5f)
    }
}

/**
 * 显示布局：含模型的各板按 id 排成两列，列宽 / 行高取该列 / 行内最大包围盒跨度，
 * 格间距 [DISPLAY_MULTI_PLATE_LAYOUT_GAP_MM]；返回 [plateId] 所在格的偏移。
 */
fun computeDisplayLayoutCellOffsetForPlate(
    plateId: Int,
    plates: List<PlateInfo>,
    instances: List<MeshInstance>,
    meshes: Map<MeshKey, MeshGeometry>,
    wminByPlateId: Map<Int, FloatArray>,
): Pair<Float, Float> {
    data class Pack(val id: Int, val wmin: FloatArray, val wmax: FloatArray)

    fun Pack.spanX() = wmax[0] - wmin[0]

    fun Pack.spanY() = wmax[1] - wmin[1]

    // With at most one plate minimum there is nothing to lay out, so the result is the origin.
    if (wminByPlateId.size <= 1) return Pair(0f, 0f)
    val instRoot = LinkedHashMap<Int, Int>()
    // Each object id belongs to the first plate that lists it; later listings are ignored.
    for (p in plates) for (oid in p.objectIds) if (!instRoot.containsKey(oid)) instRoot[oid] = p.platerId

    val packs: List<Pack> =
        plates
            .sortedBy { it.platerId }
            .mapNotNull { pl ->
                val wmin = wminByPlateId[pl.platerId] ?: return@mapNotNull null
                val ins = instances.filter { instRoot[it.buildRootObjectId] == pl.platerId }
                if (ins.isEmpty()) return@mapNotNull null
                val matrices = ins.map { inst ->
                    val m = inst.modelMatrix.copyOf()
                    // Copies are shifted by the plate's world minimum, so the caller's matrices
                    // stay unchanged.
                    m[12] += wmin[0]; m[13] += wmin[1]; m[14] += wmin[2]
                    inst.key to m
                }
                // The second element of the returned pair is used as the max corner for the spans.
                Pack(pl.platerId, wmin, ThreeMfParser.worldAabbForKeyedMatrices(matrices, meshes).second)
            }
    // Plates without a minimum or without instances were dropped above; one or none left means the
    // origin.
    if (packs.size <= 1) return Pair(0f, 0f)

    val ordered = packs.sortedBy { it.id }
    val k = ordered.indexOfFirst { it.id == plateId }
    if (k < 0) return Pair(0f, 0f)

    val nCol = 2
    // Rows are the count divided by two, rounded up: 3 packs give 2 rows.
    val nRow = (ordered.size + 1) / 2
    val colW = FloatArray(nCol) { 0f }
    val rowH = FloatArray(nRow) { 0f }
    for ((i, p) in ordered.withIndex()) {
        val c = i % nCol
        val r = i / nCol
        // A column is as wide as its widest pack, and a row as tall as its tallest pack.
        colW[c] = maxOf(colW[c], p.spanX())
        rowH[r] = maxOf(rowH[r], p.spanY())
    }
    var x = 0f
    val colX = FloatArray(nCol) { c ->
        val v = x
        // Running sums: column 0 starts at 0 and column 1 at colW[0] + 48.
        x += colW[c] + DISPLAY_MULTI_PLATE_LAYOUT_GAP_MM
        v
    }
    var y = 0f
    val rowY = FloatArray(nRow) { r ->
        val v = y
        y += rowH[r] + DISPLAY_MULTI_PLATE_LAYOUT_GAP_MM
        v
    }

    val col = k % nCol
    val row = k / nCol
    // Here Y grows with the row, unlike the slicer grid. For example, k=2 gives column 0, row 1,
    // so (0, rowH[0] + 48).
    return Pair(colX[col], rowY[row])
}

/** 按切片板网格偏移平移模型矩阵的平移分量（下标 12、13），返回新矩阵。 */
fun applyOrcaMultiPlateWorldOffset(
    id: Int,
    matrix: FloatArray,
    platerId: Int,
    sortedPlaterIds: List<Int>,
    plateWidthMm: Float,
    plateDepthMm: Float = plateWidthMm,
): FloatArray {
    // These placeholder plates carry only ids, which is all the grid offset reads.
    val plates = sortedPlaterIds.map { PlateInfo(it, emptySet()) }
    val gapMm = ORCA_PLATE_GRID_GAP * plateWidthMm
    val (ox, oy) =
        computeSlicerPlateGridOffset(platerId, plates, plateWidthMm, plateDepthMm, gapMm)
    val out = matrix.copyOf()
    // Only X and Y translation move; Z stays as it was.
    out[12] += ox
    out[13] += oy
    LogUtils.d(
        "id: $id row/col plate=$platerId ox=$ox oy=$oy out12=${out[12]} out13=${out[13]}"
    )
    return out
}
