package com.garrivik.business_home.stl

import android.opengl.Matrix

private const val TAG = "ThreeMfParser"

private const val NS_PROD = "http://schemas.microsoft.com/3dmanufacturing/production/2015/06"

private const val BED_ORIGIN_XY_EPS_MM = 30.0f

private const val ASSEMBLED_MESH_ZIP_PATH = "__assembled__"

private const val DEFAULT_MAIN_MODEL_ZIP_PATH = "3D/3dmodel.model"

private const val MAX_METADATA_TEXT_BYTES = 2_097_152

fun MeshInstance.syncTintFromFilamentColour() {
    // A missing filament, a missing colour or an unparseable colour clears all three tints
    // together.
    val tint = filament?.color?.let { parseFilamentColorHex(it) }
    if (tint != null) {
        tintR = tint.first
        tintG = tint.second
        tintB = tint.third
    } else {
        tintR = null
        tintG = null
        tintB = null
    }
}

fun MeshInstance.isMultiColor(model: ThreeMfModel): Boolean {
    val geo = model.meshes[key] ?: return false
    // More than one painted extruder id counts as multi-colour even if the tints are equal.
    if (geo.paintExtruderIds.size > 1) return true
    val segs = geo.colorSegments?.takeIf { it.isNotEmpty() } ?: return false
    // Otherwise it needs at least two distinct segment tints.
    return segs.distinctBy { Triple(it.tintR, it.tintG, it.tintB) }.size > 1
}

/** 按 extruderId（无 extruderId 时按颜色）去重后的色段耗材列表，按 id 排序。 */
fun MeshInstance.multiColorFilaments(model: ThreeMfModel): List<Filament> {
    val geo = model.meshes[key] ?: return emptyList()
    val segs = geo.colorSegments?.takeIf { it.isNotEmpty() } ?: return emptyList()
    val seen = HashSet<Any>()
    // Segments with extruderId > 0 are deduplicated by id, the rest by RGB triple. The first
    // occurrence wins, and HashSet<Any> holds both key kinds.
    val uniqueSegs = segs.filter { seen.add(if (it.extruderId > 0) it.extruderId else Triple(it.tintR, it.tintG, it.tintB)) }
    return uniqueSegs
        .map { Filament(id = it.extruderId, color = rgbFloatToHex(it.tintR, it.tintG, it.tintB)) }
        .sortedBy { it.id }
}

/**
 * 将 geometry 中颜色为 [sourceColorHex] 的色段换成 [newColorHex]。
 * 同一 mesh 可含多个色区，仅更新颜色匹配 [sourceColorHex] 的段，其余保持不变。
 */
fun applyMultiColorSourceColor(
    model: ThreeMfModel,
    sourceColorHex: String,
    newColorHex: String,
    targetInstances: List<MeshInstance>,
): ThreeMfModel {
    // An unparseable new colour returns the model unchanged.
    val rgb = parseFilamentColorHex(newColorHex) ?: return model
    val tintR = rgb.first; val tintG = rgb.second; val tintB = rgb.third
    val newMeshes = model.meshes.toMutableMap()
    var changed = false
    for (inst in targetInstances) {
        if (!inst.isMultiColor(model)) continue
        val geo = model.meshes[inst.key] ?: continue
        val segs = geo.colorSegments ?: continue
        if (segs.isEmpty()) continue
        val newSegs = segs.map { seg ->
            if (rgbFloatToHex(seg.tintR, seg.tintG, seg.tintB).equals(sourceColorHex, ignoreCase = true))
                seg.copy(tintR = tintR, tintG = tintG, tintB = tintB)
            else
                seg  // 颜色不匹配，保持不变
        }
        if (newSegs != segs) {
            newMeshes[inst.key] = geo.copy(colorSegments = newSegs)
            changed = true
        }
    }
    return if (changed) model.copy(meshes = newMeshes) else model
}

/**
 * 将 geometry 中 [extruderId]（1-based）对应的色段颜色换成 [newColorHex]。
 * extruderId=0（无标注面）不受影响。
 */
fun applyMultiColorExtruderColor(
    model: ThreeMfModel,
    extruderId: Int,
    newColorHex: String,
    targetInstances: List<MeshInstance>,
): ThreeMfModel {
    if (extruderId <= 0) return model
    // The parse result is unused; this only rejects invalid hex before any work.
    parseFilamentColorHex(newColorHex) ?: return model
    val newMeshes = model.meshes.toMutableMap()
    var changed = false
    for (inst in targetInstances) {
        if (!inst.isMultiColor(model)) continue
        val geo = newMeshes[inst.key] ?: continue
        if (geo.colorSegments.isNullOrEmpty()) continue
        // extruderId is 1-based and slots are 0-based. Passing default 0 leaves segments with
        // extruderId ≤ 0 untouched.
        val remapped = remapMultiColorMeshFromPfSlots(geo, mapOf((extruderId - 1) to newColorHex), 0)
        // The reference check works because remapMultiColorMeshFromPfSlots returns the same geo
        // instance when no segment changes.
        if (remapped !== geo) {
            newMeshes[inst.key] = remapped
            changed = true
        }
    }
    return if (changed) model.copy(meshes = newMeshes) else model
}

/**
 * 多色：按槽位（0-based，即 extruderId - 1）重映射 [MeshColorSegment] 的颜色。
 * [geo] 无色段时原样返回；[slotToColorHex] 为空时不换色。
 * extruderId≤0 的色段使用 [defaultExtruderId]（1-based）；[defaultExtruderId] 也≤0 时保持不变。
 */
fun remapMultiColorMeshFromPfSlots(
    geo: MeshGeometry,
    slotToColorHex: Map<Int, String>,
    defaultExtruderId: Int = 0,
): MeshGeometry {
    val segs = geo.colorSegments ?: return geo
    if (segs.isEmpty() || slotToColorHex.isEmpty()) return geo
    val remapped = segs.map { s ->
        val idx = when {
            s.extruderId > 0 -> s.extruderId - 1
            defaultExtruderId > 0 -> defaultExtruderId - 1
            else -> return@map s
        }
        val hex = slotToColorHex[idx] ?: return@map s
        val rgb = parseFilamentColorHex(hex) ?: return@map s
        if (rgb.first != s.tintR || rgb.second != s.tintG || rgb.third != s.tintB) {
            s.copy(tintR = rgb.first, tintG = rgb.second, tintB = rgb.third)
        } else s
    }
    return if (remapped != segs) geo.copy(colorSegments = remapped) else geo
}

/** 对每个含色段实例的 mesh 按槽位重映射 [MeshGeometry.colorSegments] 颜色（默认槽位取 [MeshInstance.filament].id）。 */
fun ThreeMfModel.remapMultiColorInstancesFromPfSlots(slotToColorHex: Map<Int, String>): ThreeMfModel {
    if (slotToColorHex.isEmpty()) return this
    // The map is copied only on the first change, so an unchanged model is returned as the same
    // instance.
    var newMeshes: MutableMap<MeshKey, MeshGeometry>? = null
    for (inst in instances) {
        val key = inst.key
        val geo = meshes[key] ?: continue
        val segs = geo.colorSegments ?: continue
        if (segs.isEmpty()) continue
        // Segments without an extruderId fall back to the instance's filament id. A missing
        // filament gives 0, which leaves them unchanged.
        val remapped = remapMultiColorMeshFromPfSlots(geo, slotToColorHex, inst.filament?.id ?: 0)
        if (remapped !== geo) {
            if (newMeshes == null) newMeshes = meshes.toMutableMap()
            newMeshes[key] = remapped
        }
    }
    return if (newMeshes != null) copy(meshes = newMeshes) else this
}

internal fun parseFilamentColorHex(hex: String): Triple<Float, Float, Float>? {
    return ThreeMfPaintColor.parseFilamentColorRgb(hex)
}

/**
 * [componentTransform] 非空时返回其副本；否则为 `buildTransform⁻¹ × parsedComposedMatrix`，
 * [buildTransform] 不可逆时返回单位阵。
 */
fun resolveComponentTransformForSlicer(
    buildTransform: FloatArray,
    parsedComposedMatrix: FloatArray,
    componentTransform: FloatArray?
): FloatArray {
    if (componentTransform != null) {
        // A copy is returned so callers can modify the result without touching componentTransform.
        return componentTransform.copyOf()
    }

    val buildInv = FloatArray(16)
    val componentFromPfVertices = FloatArray(16)
    // A singular buildTransform yields identity, so the result is always a usable 16-float matrix.
    if (Matrix.invertM(buildInv, 0, buildTransform, 0)) {
        Matrix.multiplyMM(componentFromPfVertices, 0, buildInv, 0, parsedComposedMatrix, 0)
    } else {
        Matrix.setIdentityM(componentFromPfVertices, 0)
    }
    return componentFromPfVertices
}

/**
 * 生成写入 Slicer 的实例变换：旋转/缩放部分为 `restoredWorldMatrix × component⁻¹`
 * （component 不可逆时为 `buildTransform × parsedComposedMatrix⁻¹ × restoredWorldMatrix`），
 * X/Y 平移取 [displayMatrix] 平移减去底板可打印区最小值；[is5mFamily] 时再各减 110mm。
 */
fun buildSlicerPayloadTransform(
    buildTransform: FloatArray,
    parsedComposedMatrix: FloatArray,
    restoredWorldMatrix: FloatArray,
    displayMatrix: FloatArray,
    bedPrintableMinXWorld: Float,
    bedPrintableMinYWorld: Float,
    /** 为 true 时 X/Y 平移再减 110mm */
    is5mFamily: Boolean = false,
    componentTransform: FloatArray? = null,
): FloatArray {
    val buildForPacking = resolveComponentTransformForSlicer(
        buildTransform = buildTransform,
        parsedComposedMatrix = parsedComposedMatrix,
        componentTransform = componentTransform
    )

    val inv = FloatArray(16)
    val atttransf = FloatArray(16)
    // The payload must satisfy out × buildForPacking ≈ restoredWorldMatrix. If buildForPacking is
    // singular, fall back to buildTransform × parsedComposedMatrix⁻¹ × restoredWorldMatrix, or to
    // buildTransform alone.
    if (Matrix.invertM(inv, 0, buildForPacking, 0)) {
        Matrix.multiplyMM(atttransf, 0, restoredWorldMatrix, 0, inv, 0)
    } else {
        val parsedInv = FloatArray(16)
        val baselineRhs = FloatArray(16)
        if (Matrix.invertM(parsedInv, 0, parsedComposedMatrix, 0)) {
            Matrix.multiplyMM(baselineRhs, 0, parsedInv, 0, restoredWorldMatrix, 0)
            Matrix.multiplyMM(atttransf, 0, buildTransform, 0, baselineRhs, 0)
        } else {
            Matrix.setIdentityM(baselineRhs, 0)
            Matrix.multiplyMM(atttransf, 0, buildTransform, 0, baselineRhs, 0)
        }
    }

    val out = atttransf.copyOf()
    // Only X/Y translation comes from displayMatrix, shifted so the printable minimum becomes 0.
    // For example, displayMatrix[12] = 120 with bedPrintableMinXWorld = 10 gives 110, or 0 when
    // is5mFamily. Z translation stays from atttransf.
    out[12] = displayMatrix[12] - bedPrintableMinXWorld - if (is5mFamily) 110f else 0f
    out[13] = displayMatrix[13] - bedPrintableMinYWorld - if (is5mFamily) 110f else 0f
    return out
}

/** 返回 `baseFrom3mf × previewMatrix`。 */
fun composeSlicerInstanceMatrix(baseFrom3mf: FloatArray, previewMatrix: FloatArray): FloatArray {
    val out = FloatArray(16)
    // With multiplyMM(lhs, rhs), previewMatrix applies to a vertex first, then baseFrom3mf.
    Matrix.multiplyMM(out, 0, baseFrom3mf, 0, previewMatrix, 0)
    return out
}

fun sanitizeMatrix(matrix: FloatArray): FloatArray {
    val out = matrix.copyOf()
    for (i in 0..15) {
        out[i] = when (i) {
            // android.opengl.Matrix is column-major, so 12–14 are the translation, which must not
            // be snapped. Index 15 is forced to 1.
            12, 13, 14 -> out[i]
            15 -> 1f
            else -> snapSlicerTransformComponent(out[i])
        }
    }
    return out
}

/** 将接近 0 / 1 / -1 的分量归整为精确值，NaN 归为 0。 */
private fun snapSlicerTransformComponent(v: Float): Float {
    if (v.isNaN()) return 0f
    // SLICER_TRANSFORM_SNAP_EPS is 1e-6, so 0.9999995 becomes 1 and 4e-7 becomes 0.
    if (kotlin.math.abs(v) < SLICER_TRANSFORM_SNAP_EPS) return 0f
    if (kotlin.math.abs(v - 1f) < SLICER_TRANSFORM_SNAP_EPS) return 1f
    if (kotlin.math.abs(v + 1f) < SLICER_TRANSFORM_SNAP_EPS) return -1f
    return v
}

private const val SLICER_TRANSFORM_SNAP_EPS: Float = 1e-6f
