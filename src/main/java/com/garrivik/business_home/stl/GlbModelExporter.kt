/*
 * Turns the mesh instances of a ThreeMfModel into colored chunks and writes them to a GLB file
 * through the native Assimp binding. Chunk building looks up each instance's geometry and copies
 * positions and indices out of its buffers. It then emits either one chunk tinted with the
 * instance color, or one chunk per color segment with vertices re-indexed for that segment.
 * Positions are moved into world space with the instance model matrix unless worldSpace is false.
 * Export clamps colors, calls the native exporter and stores any failure text in a shared field,
 * so lastError must be read right after the export call it describes.
 */
package com.garrivik.business_home.stl

import com.garrivik.model_assimp.AssimpExportMesh
import com.garrivik.model_assimp.AssimpNative
import java.io.File
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.nio.ShortBuffer

/**
 * 将模型导出为 GLB：
 * 逐实例应用 ModelMatrix + base color（多颜色按颜色分段拆分）。
 */
object GlbModelExporter {
    /**
     * Reset at the start of each exportChunksToFile call; stays empty after a success and holds
     * the native or exception message after a failure.
     */
    private var lastErrorMessage: String = ""

    fun lastError(): String = lastErrorMessage

    data class ColoredExportChunk(
        val name: String,
        val positions: FloatArray,
        val indices: IntArray,
        val baseColorR: Float,
        val baseColorG: Float,
        val baseColorB: Float,
        val extruderId: Int = 0,
    )

    /**
     * Instances whose key has no entry in model.meshes are skipped silently, so the result may be
     * shorter than the instance list or empty; chunks keep instance order.
     */
    fun buildExportChunks(model: ThreeMfModel): List<ColoredExportChunk> {
        val result = mutableListOf<ColoredExportChunk>()
        for (instance in model.instances) {
            val geometry = model.meshes[instance.key] ?: continue
            result += buildColoredChunksForInstance(instance, geometry)
        }
        return result
    }

    /** 按单个 instance 构建导出块 */
    fun buildExportChunksForInstance(
        instance: MeshInstance,
        model: ThreeMfModel,
        worldSpace: Boolean = true
    ): List<ColoredExportChunk> {
        val geometry = model.meshes[instance.key] ?: return emptyList()
        return buildColoredChunksForInstance(instance, geometry, worldSpace)
    }

    fun exportChunksToFile(chunks: List<ColoredExportChunk>, outputFile: File): Boolean {
        lastErrorMessage = ""
        // An empty list is rejected before the file system is touched, so no parent directories
        // get created.
        if (chunks.isEmpty()) {
            lastErrorMessage = "无有效网格可导出"
            return false
        }
        return try {
            outputFile.parentFile?.mkdirs()
            val exportMeshes = chunks.map { c ->
                AssimpExportMesh().apply {
                    name = c.name
                    positions = c.positions
                    indices = c.indices
                    // Clamping maps a tint of 1.2 to 1.0 and -0.1 to 0.0 before handing it to the
                    // native exporter.
                    baseColorR = c.baseColorR.coerceIn(0f, 1f)
                    baseColorG = c.baseColorG.coerceIn(0f, 1f)
                    baseColorB = c.baseColorB.coerceIn(0f, 1f)
                }
            }.toTypedArray()
            val ok = AssimpNative.exportColoredMeshesToGlb(exportMeshes, outputFile.absolutePath)
            if (!ok) {
                val nativeErr = AssimpNative.lastExportError()
                // The native error text is preferred; the fixed message is used only when that
                // text is blank.
                lastErrorMessage = nativeErr.ifBlank { "Assimp GLB 导出失败" }
            }
            ok
        } catch (e: Exception) {
            // Any exception becomes a false return, recording its message or, when it has none,
            // the exception class name.
            lastErrorMessage = e.message ?: e.javaClass.simpleName
            false
        }
    }

    private fun buildColoredChunksForInstance(
        instance: MeshInstance,
        geometry: MeshGeometry,
        worldSpace: Boolean = true
    ): List<ColoredExportChunk> {
        val sourcePositions = geometry.positions.copyToFloatArray()
        val sourceIndices = geometry.readIndices()
        // Fewer than three floats or three indices cannot form one triangle, so such geometry
        // yields no chunks.
        if (sourcePositions.size < 3 || sourceIndices.size < 3) return emptyList()

        val segments = geometry.colorSegments
        // Without color segments the whole index buffer goes out as a single chunk sharing every
        // vertex.
        if (segments.isNullOrEmpty()) {
            val positions = if (worldSpace) transformPositions(sourcePositions, instance.modelMatrix)
            else sourcePositions
            val r = instance.tintR ?: 0.75f
            val g = instance.tintG ?: 0.75f
            val b = instance.tintB ?: 0.75f
            return listOf(
                ColoredExportChunk(
                    name = instance.name ?: instance.key.zipPath,
                    positions = positions,
                    indices = sourceIndices,
                    baseColorR = r,
                    baseColorG = g,
                    baseColorB = b,
                    extruderId = instance.filament?.id ?: 0
                )
            )
        }

        // Each segment is a contiguous run of the shared index buffer; offset plus count must not
        // exceed its length or copyOfRange throws. Example: indexOffset 6, indexCount 9 takes
        // indices 6 to 14, three triangles. Segments under three indices are dropped.
        return segments.mapNotNull { segment ->
            if (segment.indexCount < 3) return@mapNotNull null
            val segmentIndices = sourceIndices.copyOfRange(
                segment.indexOffset,
                segment.indexOffset + segment.indexCount
            )
            val localPositions = sourcePositions
            // Compacting keeps only the vertices this segment uses, so every colored chunk is
            // self-contained and its indices start at 0.
            val (remappedPositions, remappedIndices) =
                remapIndexedSubset(localPositions, segmentIndices)
            val finalPositions = if (worldSpace) {
                transformPositions(remappedPositions, instance.modelMatrix)
            } else {
                remappedPositions
            }
            // Segment chunks take their color from the segment rather than the instance, and their
            // name gets _c plus the extruder id.
            ColoredExportChunk(
                name = "${instance.name ?: instance.key.zipPath}_c${segment.extruderId}",
                positions = finalPositions,
                indices = remappedIndices,
                baseColorR = segment.tintR,
                baseColorG = segment.tintG,
                baseColorB = segment.tintB,
                extruderId = segment.extruderId
            )
        }
    }

    /**
     * Builds a compact vertex list in first-use order. Example: indices [5,2,5,7] map 5 to 0, 2 to
     * 1 and 7 to 2, giving [0,1,0,2] and three xyz triples copied from floats 15-17, 6-8 and
     * 21-23. Every index must be below positions.size / 3.
     */
    private fun remapIndexedSubset(
        positions: FloatArray,
        indices: IntArray
    ): Pair<FloatArray, IntArray> {
        val map = LinkedHashMap<Int, Int>()
        val outPos = ArrayList<Float>(indices.size)
        val outIdx = IntArray(indices.size)
        for (i in indices.indices) {
            val old = indices[i]
            val mapped = map.getOrPut(old) {
                // The new slot equals the number of vertices already mapped, read before getOrPut
                // inserts the key.
                val next = map.size
                outPos.add(positions[old * 3])
                outPos.add(positions[old * 3 + 1])
                outPos.add(positions[old * 3 + 2])
                next
            }
            outIdx[i] = mapped
        }
        return outPos.toFloatArray() to outIdx
    }

    /**
     * Treats the matrix as 4x4 column-major with translation in elements 12 to 14, applied to each
     * point with w = 1; the fourth row is ignored, so there is no perspective divide. Example:
     * identity with matrix[12] = 10 moves (1,2,3) to (11,2,3).
     */
    private fun transformPositions(localPos: FloatArray, matrix: FloatArray): FloatArray {
        val out = FloatArray(localPos.size)
        val vCount = localPos.size / 3
        for (v in 0 until vCount) {
            val x = localPos[v * 3]
            val y = localPos[v * 3 + 1]
            val z = localPos[v * 3 + 2]
            out[v * 3] = matrix[0] * x + matrix[4] * y + matrix[8] * z + matrix[12]
            out[v * 3 + 1] = matrix[1] * x + matrix[5] * y + matrix[9] * z + matrix[13]
            out[v * 3 + 2] = matrix[2] * x + matrix[6] * y + matrix[10] * z + matrix[14]
        }
        return out
    }

    /**
     * Rewinding first copies the whole buffer whatever an earlier read left; afterwards the
     * position sits at the limit.
     */
    private fun FloatBuffer.copyToFloatArray(): FloatArray {
        rewind()
        val arr = FloatArray(remaining())
        get(arr)
        return arr
    }

    private fun MeshGeometry.readIndices(): IntArray {
        // 32-bit indices win when present; otherwise the 16-bit buffer is widened.
        indicesInt?.let { ib ->
            ib.rewind()
            val arr = IntArray(ib.remaining())
            ib.get(arr)
            return arr
        }
        // With no index buffer at all the empty result leads the caller's size check to produce no
        // chunks.
        val sb = indices ?: return IntArray(0)
        sb.rewind()
        val count = sb.remaining()
        val arr = IntArray(count)
        // The mask reads each short as unsigned, so an index of 40000 stored as -25536 comes back
        // as 40000.
        for (i in 0 until count) arr[i] = sb.get(i).toInt() and 0xFFFF
        return arr
    }
}
