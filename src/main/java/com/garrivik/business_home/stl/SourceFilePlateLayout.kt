/*
 * Combines one or more local model files into a single model and positions the result on one print
 * bed. mergeAndLayout loads each path, gives its meshes fresh keys and tags that file's copied
 * instances with one root id. It also applies a load-time size fix and records the scale-to-fit
 * and centering choices on the model, but leaves instance matrices in each file's own coordinates.
 * applyLayoutOnPrintBed later regroups instances by root id, then centers or grid-arranges the
 * groups inside the inset printable area and rewrites the single plate. The bounds checks and
 * scaleAllPartsUniformToFitBed rely on that layout, and every step edits instance matrices in
 * place through shared scratch arrays.
 */
package com.garrivik.business_home.stl

import android.opengl.Matrix
import com.garrivik.lib_service.const_.SZDeviceType
import java.io.File
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min

/**
 * 本地源文件（3MF/STL/OBJ）合并到单盘：按文件分组在 XY 上摆位、互不叠盘。
 * - 每个源文件的实例共用一个 [MeshInstance.buildRootObjectId]，摆位时按文件分组。
 */
object SourceFilePlateLayout {

    /**
     * Fixed spacing in millimetres between grid columns and rows; the scale estimate subtracts it
     * unscaled from the usable width and depth.
     */
    private const val GROUP_GAP_MM = 20f

    /** 空骨架基准模型（单盘，无实例）。 */
    fun createEmptyBedModel(bedSizeMmX: Float, bedSizeMmY: Float, bedSizeMmZ: Float): ThreeMfModel {
        // The bounds cover the whole bed in XY and one unit in Z, so an empty bed still has a
        // non-degenerate box; plate 1 exists with no objects.
        return ThreeMfModel(
            title = null,
            meshes = emptyMap(),
            instances = emptyList(),
            worldMin = floatArrayOf(0f, 0f, 0f),
            worldMax = floatArrayOf(bedSizeMmX, bedSizeMmY, 1f),
            triangleCount = 0,
            thumbnail = null,
            plates = listOf(PlateInfo(platerId = 1, objectIds = emptySet())),
            bedSizeMmX = bedSizeMmX,
            bedSizeMmY = bedSizeMmY,
            bedSizeMmZ = bedSizeMmZ,
            instancesInDisplaySpace = true,
        )
    }

    /**
     * 仅重置为单盘展示语义，不写入新的实例变换。
     */
    fun prepareEmptySinglePlate(m: ThreeMfModel) {
        // Unlike createEmptyBedModel and applyLayoutOnPrintBed, this marks instances as not being
        // in display space and clears the saved per-plate bed and layout lists.
        val allIds = emptySet<Int>()
        m.plates = listOf(PlateInfo(platerId = 1, objectIds = allIds))
        m.savedPlateBeds = emptyList()
        m.savedPlateLayoutWmin = emptyList()
        m.instancesInDisplaySpace = false
    }

    /**
     * 合并多个本地源文件：每个文件的网格以绝对路径 + 序号重新编键，实例复制后按文件分配 buildRootObjectId。
     */
    fun mergeAndLayout(
        localPaths: List<String>,
        bedSizeMmX: Float,
        bedSizeMmY: Float,
        bedSizeMmZ: Float,
        title: String? = null,
        /** 为 true 时：多文件摆位完成后再统一缩放整组以适配素盘（仍不叠盘）。 */
        scaleToFitBed: Boolean = false,
        /**
         * 匹配绝对路径或原路径的源文件，摆位后单独移到盘中心；
         * 不参与「整组缩放适配」。
         */
        centerOnBedPaths: Set<String> = emptySet(),
    ): ThreeMfModel {
        // An empty path list fails here with IllegalArgumentException before any file is read.
        require(localPaths.isNotEmpty())
        // Insertion order is kept, and because the new id is the current map size, keys are
        // numbered 0, 1, 2… across all files in merge order.
        val meshes = LinkedHashMap<MeshKey, MeshGeometry>()
        val instances = mutableListOf<MeshInstance>()
        val rootsForCentering = mutableSetOf<Int>()
        // One root id per entry in localPaths, starting at 1; the same path given twice yields two
        // separate groups.
        var nextRootId = 1
        for (path in localPaths) {
            val file = File(path)
            val canon = file.absolutePath
            // A cached preview model for the absolute path is reused when present; otherwise the
            // file is parsed from disk.
            val part = ModelColorQuantizationHelper.takeCachedPreviewModel(canon)
                ?: parseLocalSourceFile(file)
            val rootId = nextRootId++
            if (centerOnBedPaths.contains(canon) || centerOnBedPaths.contains(path)) {
                rootsForCentering.add(rootId)
            }
            val fileInstances = mutableListOf<MeshInstance>()
            for (inst in part.instances) {
                // Instances whose key has no geometry in the loaded part are dropped without
                // error.
                val geo = part.meshes[inst.key] ?: continue
                val newId = meshes.size
                val nk = MeshKey(canon, newId)
                // Every instance gets its own key even when several share one geometry object, so
                // later per-key work, such as the triangle count, counts that geometry once per
                // instance.
                meshes[nk] = geo
                // All matrices are copied with copyOf, so the in-place scaling and layout below
                // never change the cached preview model's arrays.
                val copied = MeshInstance(
                    key = nk,
                    buildRootObjectId = rootId,
                    modelMatrix = inst.modelMatrix.copyOf(),
                    name = inst.name ?: file.name,
                    select = true,
                    buildTransform = inst.buildTransform?.copyOf(),
                    parsedComposedMatrix = inst.parsedComposedMatrix?.copyOf(),
                    componentTransform = inst.componentTransform?.copyOf(),
                )
                instances.add(copied)
                fileInstances.add(copied)
            }
            // Auto-scale is decided per file, from only this file's instances, before the next
            // file is loaded.
            applySourceFileLoadAutoScale(fileInstances, meshes, bedSizeMmX, bedSizeMmY, bedSizeMmZ)
        }
        // Reached when every file loaded but none produced an instance with geometry.
        if (instances.isEmpty()) {
            throw IllegalArgumentException("未解析到任何模型实例")
        }
        // 各文件实例 modelMatrix 保持在各自局部系；按文件分组摆位由 applyLayoutOnPrintBed 完成。
        var tri = 0
        for (g in meshes.values) {
            // Triangles are counted as index count divided by 3 for each stored key.
            tri += g.indexCount / 3
        }
        // World bounds here are 0..1 and plates are empty; applyLayoutOnPrintBed must run before
        // the plate list is meaningful.
        return ThreeMfModel(
            title = title,
            meshes = meshes,
            instances = instances,
            worldMin = floatArrayOf(0f, 0f, 0f),
            worldMax = floatArrayOf(1f, 1f, 1f),
            triangleCount = tri,
            thumbnail = null,
            plates = emptyList(),
            bedSizeMmX = bedSizeMmX,
            bedSizeMmY = bedSizeMmY,
            bedSizeMmZ = bedSizeMmZ,
            instancesInDisplaySpace = true,
            sourceFileScaleToFitBed = scaleToFitBed,
            sourceFileCenterOnBedRootIds = rootsForCentering,
        )
    }

    /**
     * Only a case-insensitive "obj" extension takes the OBJ importer; every other extension goes
     * to the general importer.
     */
    private fun parseLocalSourceFile(file: File): ThreeMfModel = when {
        file.extension.equals("obj", ignoreCase = true) ->
            AssimpThreeMfModelLoader.importLocalObjSmart(file)
        else -> AssimpThreeMfModelLoader.importLocalFileSmart(file)
    }

    /**
     * 源文件加载时的自动缩放：任一边小于 1.1mm 时放大 100 倍（单位过小导致看不见）；
     * 三边都超过可打印区 90% 时，按可打印区最大边的 90% 等比缩放。
     */
    private fun applySourceFileLoadAutoScale(
        instances: List<MeshInstance>,
        meshes: Map<MeshKey, MeshGeometry>,
        bedSizeMmX: Float,
        bedSizeMmY: Float,
        bedSizeMmZ: Float,
    ) {
        // With no instances, worldAabbForInstances is never called.
        if (instances.isEmpty()) return
        val (loMin, loMax) = ThreeMfParser.worldAabbForInstances(instances, meshes)
        // Sizes are clamped to 1e-6 so a flat axis cannot cause division by zero in the ratios
        // below.
        val sizeX = (loMax[0] - loMin[0]).coerceAtLeast(1e-6f)
        val sizeY = (loMax[1] - loMin[1]).coerceAtLeast(1e-6f)
        val sizeZ = (loMax[2] - loMin[2]).coerceAtLeast(1e-6f)
        val factor: Float
        // A single axis below 1.1 is enough: a 0.05 × 0.03 × 0.02 part becomes 5 × 3 × 2.
        if (sizeX < 1.1f || sizeY < 1.1f || sizeZ < 1.1f) {
            factor = 100f
        } else {
            // Printable width is the bed minus the inset on both sides; a 256 mm bed gives 256 −
            // 20.2 = 235.8.
            val printableXY = (bedSizeMmX - printableInset() * 2f).coerceAtLeast(1e-4f)
            val printableXY2 = (bedSizeMmY - printableInset() * 2f).coerceAtLeast(1e-4f)
            val printableZ = bedSizeMmZ.coerceAtLeast(1e-4f)
            val triggerRatio = 0.9f
            // Shrinking happens only when all three sizes exceed 90% of their limits; on a 256 bed
            // that means X and Y over 212.22 and Z over 230.4.
            if (!(sizeX > printableXY * triggerRatio &&
                    sizeY > printableXY2 * triggerRatio &&
                    sizeZ > printableZ * triggerRatio)
            ) return

            // safeMax is 90% of the largest limit, and the smallest ratio makes the longest axis
            // equal safeMax: on a 256 bed, a 300 × 300 × 300 part gets 230.4/300 = 0.768.
            val safeMax = max(max(printableXY, printableXY2), printableZ) * 0.9f
            factor = min(
                min(
                    safeMax / sizeX,
                    safeMax / sizeY,
                ),
                safeMax / sizeZ,
            )
        }

        applyUniformScaleAroundAabbCenter(
            instances = instances,
            meshes = meshes,
            scale = factor,
        )
    }

    /**
     * 以该批实例整体 AABB 中心为原地缩放，乘到 [MeshInstance.modelMatrix] 及各可选变换字段。
     */
    private fun applyUniformScaleAroundAabbCenter(
        instances: List<MeshInstance>,
        meshes: Map<MeshKey, MeshGeometry>,
        scale: Float,
    ) {
        // Skips a factor of 1, NaN or infinity (both fail the ≤ MAX_VALUE test) and zero or
        // negative factors.
        if (scale == 1f ||
            !(scale.absoluteValue <= Float.MAX_VALUE) ||
            scale <= 0f
        ) return
        val (lo, hi) = ThreeMfParser.worldAabbForInstances(instances, meshes)
        val cx = (lo[0] + hi[0]) * 0.5f
        val cy = (lo[1] + hi[1]) * 0.5f
        val cz = (lo[2] + hi[2]) * 0.5f
        val tmat = FloatArray(16)
        val smat = FloatArray(16)
        val m1 = FloatArray(16)
        val m2 = FloatArray(16)
        Matrix.setIdentityM(m1, 0)
        Matrix.translateM(m1, 0, cx, cy, cz)
        Matrix.setIdentityM(smat, 0)
        Matrix.scaleM(smat, 0, scale, scale, scale)
        // transform = T(c)·S·T(−c): the box center moves to the origin, is scaled, then moves
        // back, so the center stays put.
        Matrix.multiplyMM(tmat, 0, m1, 0, smat, 0)
        Matrix.setIdentityM(m2, 0)
        Matrix.translateM(m2, 0, -cx, -cy, -cz)
        val transform = FloatArray(16)
        Matrix.multiplyMM(transform, 0, tmat, 0, m2, 0)
        val tmp = FloatArray(16)
        for (inst in instances) {
            multiplyInstanceTransformsLeft(inst, transform, tmp)
        }
    }

    /**
     * The transform is multiplied on the left, acting after the existing matrices in world space.
     * The result goes to tmp first and is then copied back, because multiplyMM must not write into
     * one of its inputs.
     */
    private fun multiplyInstanceTransformsLeft(inst: MeshInstance, transform: FloatArray, tmp: FloatArray) {
        Matrix.multiplyMM(tmp, 0, transform, 0, inst.modelMatrix, 0)
        System.arraycopy(tmp, 0, inst.modelMatrix, 0, 16)
        inst.buildTransform?.let { b ->
            Matrix.multiplyMM(tmp, 0, transform, 0, b, 0)
            System.arraycopy(tmp, 0, b, 0, 16)
        }
        inst.parsedComposedMatrix?.let { p ->
            Matrix.multiplyMM(tmp, 0, transform, 0, p, 0)
            System.arraycopy(tmp, 0, p, 0, 16)
        }
        inst.componentTransform?.let { c ->
            Matrix.multiplyMM(tmp, 0, transform, 0, c, 0)
            System.arraycopy(tmp, 0, c, 0, 16)
        }
    }

    fun applyLayoutOnPrintBed(m: ThreeMfModel) {
        val bedX = m.bedSizeMmX
        val bedY = m.bedSizeMmY
        val inset = printableInset()
        val groups = buildFileGroups(m)
        // With no instances nothing changes, and the plate list is left as it was.
        if (groups.isEmpty()) return
        val centerRoots = m.sourceFileCenterOnBedRootIds
        // Centered groups and arranged groups are positioned separately, each set aimed at the
        // printable-area center.
        val centerG = groups.filter { it.rootId in centerRoots }
        val arrangeG = groups.filterNot { it.rootId in centerRoots }
        // Scratch matrices are allocated once and passed to the helpers, whose parameter names do
        // not match these (a0 goes in as m1 below).
        val a0 = FloatArray(16)
        val a1 = FloatArray(16)
        val m0 = FloatArray(16)
        val tmp = FloatArray(16)
        // Several centered files are gridded together but never scaled to fit; one centered file
        // goes straight to the bed center.
        if (centerG.size > 1) {
            layoutGroupsOnGrid(
                groups = centerG,
                bedX = bedX,
                bedY = bedY,
                inset = inset,
                m = m,
                scaleToFitBed = false,
                a0 = a0,
                a1 = a1,
                m0 = m0,
                tmp = tmp,
            )
        } else if (centerG.size == 1) {
            placeGroupCenterOnBed(
                g = centerG[0],
                bedX = bedX,
                bedY = bedY,
                inset = inset,
                m0 = m0,
                a1 = a1,
                m1 = a0,
                tmp = tmp,
            )
        }
        if (arrangeG.isNotEmpty()) {
            // Only the non-centered set honours sourceFileScaleToFitBed.
            layoutGroupsOnGrid(
                groups = arrangeG,
                bedX = bedX,
                bedY = bedY,
                inset = inset,
                m = m,
                scaleToFitBed = m.sourceFileScaleToFitBed,
                a0 = a0,
                a1 = a1,
                m0 = m0,
                tmp = tmp,
            )
        }
        // The plate lists every root id still present, and the saved per-plate lists are cleared
        // so only this single-plate layout applies.
        val objectIds = m.instances.map { it.buildRootObjectId }.toSet()
        m.plates = listOf(PlateInfo(platerId = 1, objectIds = objectIds))
        m.savedPlateBeds = emptyList()
        m.savedPlateLayoutWmin = emptyList()
        m.instancesInDisplaySpace = true
        // Clears the model's pending source-file layout flag once positioning has run.
        m.layoutAsSourceFilesOnSinglePlate = false
    }

    /**
     * Moves one group so its min corner reaches the origin (bottom on Z = 0), then centers it in
     * XY. On a 220 bed, availX = 199.8 and a 100-wide group lands at 10.1 + 49.9 = 60, spanning
     * 60..160. A group wider than availX gets an offset below the inset and overhangs evenly on
     * both sides.
     */
    private fun placeGroupCenterOnBed(
        g: FileGroup,
        bedX: Float,
        bedY: Float,
        inset: Float,
        m0: FloatArray,
        a1: FloatArray,
        m1: FloatArray,
        tmp: FloatArray,
    ) {
        val gSizeX = g.wmax[0] - g.wmin[0]
        val gSizeY = g.wmax[1] - g.wmin[1]
        val availX = (bedX - 2f * inset).coerceAtLeast(0f)
        val availY = (bedY - 2f * inset).coerceAtLeast(0f)
        Matrix.setIdentityM(m0, 0)
        Matrix.translateM(m0, 0, -g.wmin[0], -g.wmin[1], -g.wmin[2])
        Matrix.setIdentityM(m1, 0)
        Matrix.translateM(
            m1,
            0,
            inset + (availX - gSizeX) * 0.5f,
            inset + (availY - gSizeY) * 0.5f,
            0f,
        )
        // a1 = m1·m0: the shift to the origin applies first, then the offset onto the bed.
        Matrix.multiplyMM(a1, 0, m1, 0, m0, 0)
        for (inst in g.instances) {
            Matrix.multiplyMM(tmp, 0, a1, 0, inst.modelMatrix, 0)
            System.arraycopy(tmp, 0, inst.modelMatrix, 0, 16)
        }
    }

    /**
     * Lays groups out row by row in one column, or in two once there are two or more groups.
     * Optionally shrinks the whole layout around its center, then centers it on the printable area
     * with its lowest point on Z = 0.
     */
    private fun layoutGroupsOnGrid(
        groups: List<FileGroup>,
        bedX: Float,
        bedY: Float,
        inset: Float,
        m: ThreeMfModel,
        scaleToFitBed: Boolean,
        a0: FloatArray,
        a1: FloatArray,
        m0: FloatArray,
        tmp: FloatArray,
    ) {
        val availX = (bedX - 2f * inset).coerceAtLeast(1e-4f)
        val availY = (bedY - 2f * inset).coerceAtLeast(1e-4f)
        val n = groups.size
        val cols = if (n <= 1) 1 else 2
        val rows = (n + cols - 1) / cols
        val colXPos = FloatArray(cols)
        val rowYPos = FloatArray(rows)
        val colW = FloatArray(cols)
        val rowD = FloatArray(rows)
        // Each column is as wide as its widest group and each row as deep as its deepest. For
        // widths 50, 80, 60 and depths 40, 30, 70: columns 60 and 80, rows 40 and 70.
        for ((index, g) in groups.withIndex()) {
            val c = index % cols
            val r = index / cols
            colW[c] = max(colW[c], g.wmax[0] - g.wmin[0])
            rowD[r] = max(rowD[r], g.wmax[1] - g.wmin[1])
        }
        var xAcc = 0f
        for (c in 0 until cols) {
            colXPos[c] = xAcc
            // Cell origins add up to widths plus the gap: with columns 60 and 80, X positions are
            // 0 and 80; with rows 40 and 70, Y positions are 0 and 60.
            xAcc += colW[c] + GROUP_GAP_MM
        }
        var yAcc = 0f
        for (r in 0 until rows) {
            rowYPos[r] = yAcc
            yAcc += rowD[r] + GROUP_GAP_MM
        }

        var layoutMinX = Float.POSITIVE_INFINITY
        var layoutMinY = Float.POSITIVE_INFINITY
        var layoutMinZ = Float.POSITIVE_INFINITY
        var layoutMaxX = Float.NEGATIVE_INFINITY
        var layoutMaxY = Float.NEGATIVE_INFINITY
        var layoutMaxZ = Float.NEGATIVE_INFINITY
        for ((index, g) in groups.withIndex()) {
            val c = index % cols
            val r = index / cols
            Matrix.setIdentityM(m0, 0)
            // Each group's min corner is moved to its cell's origin, which also drops it onto Z =
            // 0.
            Matrix.translateM(m0, 0, -g.wmin[0], -g.wmin[1], -g.wmin[2])
            Matrix.setIdentityM(a1, 0)
            Matrix.translateM(a1, 0, colXPos[c], rowYPos[r], 0f)
            Matrix.multiplyMM(a0, 0, a1, 0, m0, 0)
            for (inst in g.instances) {
                Matrix.multiplyMM(tmp, 0, a0, 0, inst.modelMatrix, 0)
                System.arraycopy(tmp, 0, inst.modelMatrix, 0, 16)
            }
            // Bounds are measured after the move and merged into the overall layout box used for
            // scaling and centering.
            val (low, high) = ThreeMfParser.worldAabbForInstances(g.instances, m.meshes)
            layoutMinX = min(layoutMinX, low[0])
            layoutMinY = min(layoutMinY, low[1])
            layoutMinZ = min(layoutMinZ, low[2])
            layoutMaxX = max(layoutMaxX, high[0])
            layoutMaxY = max(layoutMaxY, high[1])
            layoutMaxZ = max(layoutMaxZ, high[2])
        }

        val allInsts = groups.flatMap { it.instances }
        if (scaleToFitBed) {
            val curW = (layoutMaxX - layoutMinX).coerceAtLeast(1e-4f)
            val curH = (layoutMaxY - layoutMinY).coerceAtLeast(1e-4f)
            val curD = (layoutMaxZ - layoutMinZ).coerceAtLeast(1e-4f)
            val sXY = min(availX / curW, availY / curH)
            val sZ = m.bedSizeMmZ / curD
            // The factor never enlarges and never goes below 0.7: a 400-wide layout on 235.8
            // available gives 0.5895, raised to 0.7. Z uses the full bed height with no inset.
            val s = min(min(sXY, sZ), 1f).coerceAtLeast(0.7f.coerceIn(0f, 1f))
            if (s < 1f - 1e-6f) {
                val cx = (layoutMinX + layoutMaxX) * 0.5f
                val cy = (layoutMinY + layoutMaxY) * 0.5f
                val cz = (layoutMinZ + layoutMaxZ) * 0.5f
                // PRE = T(c) * S * T(-c)
                Matrix.setIdentityM(m0, 0)
                Matrix.translateM(m0, 0, cx, cy, cz)
                Matrix.setIdentityM(a1, 0)
                Matrix.scaleM(a1, 0, s, s, s)
                Matrix.multiplyMM(a0, 0, m0, 0, a1, 0)
                Matrix.setIdentityM(m0, 0)
                Matrix.translateM(m0, 0, -cx, -cy, -cz)
                Matrix.multiplyMM(tmp, 0, a0, 0, m0, 0)
                for (inst in allInsts) {
                    // a0 serves as the output here because tmp now holds the combined
                    // pre-transform.
                    Matrix.multiplyMM(a0, 0, tmp, 0, inst.modelMatrix, 0)
                    System.arraycopy(a0, 0, inst.modelMatrix, 0, 16)
                }
                // Bounds are measured again, since the centering below must use the scaled
                // extents.
                val (newMin, newMax) = ThreeMfParser.worldAabbForInstances(allInsts, m.meshes)
                layoutMinX = newMin[0]
                layoutMinY = newMin[1]
                layoutMinZ = newMin[2]
                layoutMaxX = newMax[0]
                layoutMaxY = newMax[1]
                layoutMaxZ = newMax[2]
            }
        }

        // Shifts the layout's XY center to the printable-area center: inset 10.1 and availX 235.8
        // give center 128, and a layout spanning 0..160 gets tx = 48.
        val tx = inset + availX * 0.5f - (layoutMinX + layoutMaxX) * 0.5f
        val ty = inset + availY * 0.5f - (layoutMinY + layoutMaxY) * 0.5f
        Matrix.setIdentityM(m0, 0)
        Matrix.translateM(m0, 0, tx, ty, -layoutMinZ)
        for (inst in allInsts) {
            Matrix.multiplyMM(tmp, 0, m0, 0, inst.modelMatrix, 0)
            System.arraycopy(tmp, 0, inst.modelMatrix, 0, 16)
        }
    }

    /**
     * 判断单个零件在当前打印平面内是否越界。
     * 该判断是纯几何判断，与布局方式（单盘/多盘）无关。
     */
    fun isPartOutOfPrintableBed(m: ThreeMfModel, buildRootObjectId: Int): Boolean {
        // A root id with no instances counts as inside.
        val insts = m.instances.filter { it.buildRootObjectId == buildRootObjectId }
        if (insts.isEmpty()) return false
        val inset = printableInset()
        val bedX = m.bedSizeMmX
        val bedY = m.bedSizeMmY
        val bedZ = m.bedSizeMmZ
        val (low, high) = ThreeMfParser.worldAabbForInstances(insts, m.meshes)
        // Each XY side allows 0.5 mm of tolerance: on a 220 bed a part is out if its X reaches
        // below 9.6 or above 210.4.
        val outsideLeftRightFront = low[0] < inset - 0.5f
        val outsideRightFront = high[0] > bedX - inset + 0.5f
        val outsideBottomFront = low[1] < inset - 0.5f
        val outsideTopFront = high[1] > bedY - inset + 0.5f
        // Z is checked as the part's height against bed height minus 0.5, not as its top position;
        // any bottom below −0.5 also counts.
        val outsideBottomTop = low[2] < -0.5f
        // 超过打印仓高度
        val outsideTopTop = high[2] - low[2] > bedZ - 0.5
        
        return outsideLeftRightFront || outsideRightFront || 
               outsideBottomFront || outsideTopFront ||
               outsideBottomTop || outsideTopTop
    }

    fun hasAnyPartOutOfPrintableBed(m: ThreeMfModel): Boolean {
        if (m.instances.isEmpty()) return false
        // Each distinct root id is tested once; true as soon as one part is out.
        return m.instances.map { it.buildRootObjectId }.distinct().any { isPartOutOfPrintableBed(m, it) }
    }

    fun hasAnyPartInPrintableBed(m: ThreeMfModel): Boolean {
        if (m.instances.isEmpty()) return false
        // True if at least one part is fully within the printable bounds.
        return m.instances.map { it.buildRootObjectId }.distinct().any { !isPartOutOfPrintableBed(m, it) }
    }

    /**
     * 全局统一缩放：缩放后整体布局，再将整组内容重新自动布局到平台中央。
     * 约束是“全文件统一比例缩放，不做个别缩放”。
     */
    fun scaleAllPartsUniformToFitBed(m: ThreeMfModel, minScaleFactor: Float = 0.7f): Float {
        // Returns the factor applied, or 1 when nothing was scaled. Layout runs first with grid
        // scaling off, so the out-of-bounds check sees the plain arrangement.
        if (m.instances.isEmpty()) return 1f
        // 先回到“布局完成态”，再对整组统一缩放。
        m.sourceFileScaleToFitBed = false
        applyLayoutOnPrintBed(m)
        if (!hasAnyPartOutOfPrintableBed(m)) return 1f
        val inset = printableInset()
        val usableX = (m.bedSizeMmX - inset * 2f).coerceAtLeast(1e-4f)
        val usableY = (m.bedSizeMmY - inset * 2f).coerceAtLeast(1e-4f)
        // Z keeps 1 mm of headroom; XY use the same inset as the layout.
        val usableZ = (m.bedSizeMmZ - 1f).coerceAtLeast(1e-4f)
        val minFactor = minScaleFactor.coerceIn(0f, 1f)
        val groups = buildFileGroups(m)
        val centerRoots = m.sourceFileCenterOnBedRootIds
        val centerG = groups.filter { it.rootId in centerRoots }
        val arrangeG = groups.filterNot { it.rootId in centerRoots }
        // Centered and arranged sets are estimated separately, each capped at 1 and floored at
        // minFactor, then the smaller factor is used for all groups.
        val sCenter =
            if (centerG.isEmpty()) 1f
            else min(
                1f,
                computeUniformScaleForGroupsWithFixedGap(
                    groups = centerG,
                    printableW = usableX,
                    printableH = usableY,
                    bedZ = usableZ,
                    gap = GROUP_GAP_MM,
                    minScale = minFactor,
                ),
            )
        val sArr =
            if (arrangeG.isEmpty()) 1f
            else
                min(
                    1f,
                    computeUniformScaleForGroupsWithFixedGap(
                        groups = arrangeG,
                        printableW = usableX,
                        printableH = usableY,
                        bedZ = usableZ,
                        gap = GROUP_GAP_MM,
                        minScale = minFactor,
                    ),
                )
        val s = min(sCenter, sArr)
        // Parts may still be out of bounds after this if the factor was floored at minFactor.
        if (s >= 1f - 1e-6f) return 1f
        for (g in groups) {
            // Each group scales about its own box center; the second layout then moves the groups
            // back into grid cells, so their positions do not depend on that center.
            applyUniformScaleAroundAabbCenter(g.instances, m.meshes, s)
        }
        // 缩放后重新摆位到盘上。
        m.sourceFileScaleToFitBed = false
        applyLayoutOnPrintBed(m)
        return s
    }

    private data class FileGroup(
        val rootId: Int,
        val instances: List<MeshInstance>,
        val wmin: FloatArray,
        val wmax: FloatArray,
    )

    private fun buildFileGroups(m: ThreeMfModel): List<FileGroup> {
        /**
         * Sorting by root id, then key, makes instance order inside each group stable, and group
         * order follows the order of files in mergeAndLayout.
         */
        return m.instances
            .sortedWith(compareBy({ it.buildRootObjectId }, { it.key.zipPath }, { it.key.objectId }))
            .groupBy { it.buildRootObjectId }
            .entries
            .sortedBy { it.key }
            .map { (rootId, insts) ->
                val (wmin, wmax) = ThreeMfParser.worldAabbForInstances(insts, m.meshes)
                FileGroup(rootId, insts, wmin, wmax)
            }
    }

    /**
     * Estimates the factor needed for the same two-column grid that layoutGroupsOnGrid builds,
     * with gaps kept at full size. Two 150-wide groups on 235.8 with a 20 gap give (235.8 −
     * 20)/300 ≈ 0.719. If the gaps use up all the space, the ratio drops to zero or below and the
     * result is raised to minScale.
     */
    private fun computeUniformScaleForGroupsWithFixedGap(
        groups: List<FileGroup>,
        printableW: Float,
        printableH: Float,
        bedZ: Float,
        gap: Float,
        minScale: Float,
    ): Float {
        if (groups.isEmpty()) return 1f
        if (groups.size == 1) {
            val g = groups[0]
            val w = (g.wmax[0] - g.wmin[0]).coerceAtLeast(1e-4f)
            val d = (g.wmax[1] - g.wmin[1]).coerceAtLeast(1e-4f)
            val h = (g.wmax[2] - g.wmin[2]).coerceAtLeast(1e-4f)
            // A single group has no gaps, so its factor is simply the tightest of the three axis
            // ratios, clamped to minScale..1.
            val s = min(min(printableW / w, printableH / d), bedZ / h)
            return s.coerceIn(minScale, 1f)
        }
        val cols = 2
        val rows = (groups.size + cols - 1) / cols
        val colW = FloatArray(cols)
        val rowD = FloatArray(rows)
        // Height uses the tallest group, since all groups share the same bed floor.
        var maxH = 1e-4f
        for ((index, g) in groups.withIndex()) {
            val c = index % cols
            val r = index / cols
            val w = (g.wmax[0] - g.wmin[0]).coerceAtLeast(1e-4f)
            val d = (g.wmax[1] - g.wmin[1]).coerceAtLeast(1e-4f)
            val h = (g.wmax[2] - g.wmin[2]).coerceAtLeast(1e-4f)
            colW[c] = max(colW[c], w)
            rowD[r] = max(rowD[r], d)
            maxH = max(maxH, h)
        }
        val sumW = colW.sum()
        val sumD = rowD.sum()
        val sXY = min(
            (printableW - gap * (cols - 1)) / sumW,
            (printableH - gap * (rows - 1)) / sumD,
        )
        val sZ = bedZ / maxH
        return min(min(sXY, sZ), 1f).coerceAtLeast(minScale.coerceIn(0f, 1f))
    }

    // GarriVik bed sizes (mm)
    fun bedSizeForDevice(deviceModel: String): Triple<Float, Float, Float> {
        // Unknown model strings fall back to a 256 × 256 bed, the same as the listed 256 mm
        // models.
        val (wmmX, whmY) =
            when {
                deviceModel == SZDeviceType.device_5M.value ||
                        deviceModel == SZDeviceType.device_5MPro.value||
                        deviceModel == SZDeviceType.device_AD5M2.value ->
                    220f to 220f

                deviceModel == SZDeviceType.device_G3U.value ->
                    330f to 330f

                deviceModel == SZDeviceType.device_U1.value ||
                        deviceModel == SZDeviceType.device_U1Pro.value ||
                        deviceModel == SZDeviceType.device_U2.value ||
                        deviceModel == SZDeviceType.device_U2Pro.value ||
                        deviceModel == SZDeviceType.device_U1Mini.value ->
                    256f to 256f
                else -> 256f to 256f
            }

        // Build height is 600 mm for the device_G3U model; every other model gets a height equal
        // to its X size.
        val boxH =
            when {
                deviceModel == SZDeviceType.device_G3U.value ->
                    600f
                else -> wmmX
            }

        return Triple(wmmX, whmY, boxH)
    }
    /**
     * Margin in millimetres kept clear on each XY side of the bed, used by layout, auto-scale and
     * the bounds checks.
     */
    private fun printableInset(): Float = 10.1f
}
