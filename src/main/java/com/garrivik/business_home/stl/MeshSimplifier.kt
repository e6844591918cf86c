/*
 * Reduces the triangle count of mesh geometry by passing indexed vertex data to
 * AssimpNative.simplifyIndexedMesh and rebuilding MeshGeometry from the result.
 * autoSimplifyModelIfNeeded is the model-level entry point: it runs simplifyGeometries over every
 * mesh, and that calls simplifyGeometry for each key. Geometry with color segments is split into
 * one sub-mesh per color and extruder, simplified group by group, then merged back with rebuilt
 * segment offsets. Returning null or leaving a key out of the result means the original geometry
 * is kept.
 */
package com.garrivik.business_home.stl

import com.blankj.utilcode.util.LogUtils
import com.garrivik.model_assimp.AssimpNative
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.nio.ShortBuffer

/**
 * Decimates 3D mesh geometry via AssimpNative.
 *
 * Stateless object:
 * - No static mutable state.
 * - No cache.
 */
object MeshSimplifier {
    const val MIN_RETAIN_RATIO = 0.05f
    const val DEFAULT_TARGET_ERROR = 0.01f

    // Models above this triangle count are simplified automatically.
    const val AUTO_SIMPLIFY_TRIANGLE_THRESHOLD = 200_000L
    const val AUTO_SIMPLIFY_RETAIN_RATIO = 0.50f

    fun autoSimplifyModelIfNeeded(
        model: ThreeMfModel
    ): ThreeMfModel {
        // At or below the limit, the same model instance is returned unchanged.
        if (model.triangleCount <= AUTO_SIMPLIFY_TRIANGLE_THRESHOLD) return model
        val simplified = simplifyGeometries(
            meshes = model.meshes,
            keys = model.meshes.keys,
            retainRatio = AUTO_SIMPLIFY_RETAIN_RATIO
        )
        LogUtils.d("MeshSimplifier simplifyGeometries")
        // Empty means no mesh got smaller, so the original model, including its counts and bounds,
        // is returned.
        if (simplified.isEmpty()) return model
        // Simplified meshes replace their originals, and meshes that were not simplified stay as
        // they were.
        val newMeshes = model.meshes.toMutableMap().apply { putAll(simplified) }
        var newTri = 0
        // Triangles are counted per instance, so a mesh used by three instances counts three
        // times, and an instance whose mesh is missing adds zero.
        for (inst in model.instances) {
            newTri += (newMeshes[inst.key]?.indexCount ?: 0) / 3
        }
        // The bounds are recomputed because decimation can move or remove vertices at the edge of
        // the old box.
        val (bb0, bb1) = ThreeMfParser.worldAabbForInstances(model.instances, newMeshes)
        LogUtils.d("MeshSimplifier autoSimplifyModelIfNeeded")
        return model.copy(
            meshes = newMeshes,
            triangleCount = newTri,
            worldMin = bb0, worldMax = bb1
        )
    }

    /**
     * @param retainRatio clamped to [MIN_RETAIN_RATIO, 1.0]
     * @return simplified geometry, or null when simplification is skipped/failed.
     */
    fun simplifyGeometry(
        geo: MeshGeometry,
        retainRatio: Float
    ): MeshGeometry? {
        val ratio = retainRatio.coerceIn(MIN_RETAIN_RATIO, 1f)
        // After clamping, a ratio of 1.5 becomes 1 and counts as no reduction, while 0.01 is
        // raised to 0.05.
        if (ratio >= 0.999f) return null

        // Multi-color 3mf models require per-segment decimation because
        // color segments reference original index ranges.
        val segments = geo.colorSegments
        if (!segments.isNullOrEmpty()) {
            return simplifyColoredGeometry(geo, segments, ratio)
        }

        val positions = readFloatBuffer(geo.positions)
        val indices = readIndices(geo)
        val simplified = AssimpNative.simplifyIndexedMesh(
            positions = positions,
            indices = indices,
            retainRatio = ratio,
            targetError = DEFAULT_TARGET_ERROR
        ) ?: return null

        val outVertices = simplified.positions ?: return null
        val outIndices = simplified.indices ?: return null
        // The plain path always produces 32-bit indices, whatever the vertex count.
        return MeshGeometry.fromIndexedMesh32(outVertices, outIndices)
    }

    private fun simplifyColoredGeometry(
        geo: MeshGeometry,
        segments: List<MeshColorSegment>,
        ratio: Float
    ): MeshGeometry? {
        val positions = readFloatBuffer(geo.positions)
        val allIndices = readIndices(geo)

        // Group segments by (color, extruderId).
        data class GroupKey(val r: Float, val g: Float, val b: Float, val extruderId: Int)
        val groups = LinkedHashMap<GroupKey, MutableList<MeshColorSegment>>()
        for (seg in segments) {
            // Segments with fewer than three indices hold no full triangle and are dropped from
            // the output.
            if (seg.indexCount < 3) continue
            // Colors are matched by exact float equality; the map keeps first-appearance order,
            // which becomes the order of segments in the result.
            val key = GroupKey(seg.tintR, seg.tintG, seg.tintB, seg.extruderId)
            groups.getOrPut(key) { mutableListOf() }.add(seg)
        }
        if (groups.isEmpty()) return null

        // Build sub-mesh per group, simplify it, keep group key.
        val processedGroups = ArrayList<Triple<FloatArray, IntArray, MeshColorSegment>>(groups.size)
        for ((key, groupSegments) in groups) {
            // Gather this group's indices in segment order.
            val totalGroupIdx = groupSegments.sumOf { it.indexCount }
            val groupIndices = IntArray(totalGroupIdx)
            var wp = 0
            for (seg in groupSegments) {
                for (i in 0 until seg.indexCount) {
                    // Assumes each segment's offset plus count lies inside the index array.
                    groupIndices[wp++] = allIndices[seg.indexOffset + i]
                }
            }

            // Compact vertices for this group.
            val (subPos, subIdx) = extractSubmesh(positions, groupIndices)

            // Simplify this group.
            val simplified = AssimpNative.simplifyIndexedMesh(
                positions = subPos,
                indices = subIdx,
                retainRatio = ratio,
                targetError = DEFAULT_TARGET_ERROR
            )

            val finalPos: FloatArray
            val finalIdx: IntArray
            val simplifiedPos = simplified?.positions
            val simplifiedIdx = simplified?.indices
            if (simplifiedPos != null &&
                simplifiedIdx != null &&
                simplifiedIdx.size >= 3
            ) {
                finalPos = simplifiedPos
                finalIdx = simplifiedIdx
            } else {
                // Fall back to the original unsimplified part when simplification
                // fails or leaves fewer than one triangle.
                finalPos = subPos
                finalIdx = subIdx
            }
            processedGroups += Triple(
                finalPos,
                finalIdx,
                MeshColorSegment(key.r, key.g, key.b, 0, finalIdx.size, key.extruderId)
            )
        }

        return mergeColoredParts(processedGroups, geo.paintExtruderIds)
    }

    private fun extractSubmesh(
        positions: FloatArray,
        indices: IntArray
    ): Pair<FloatArray, IntArray> {
        // Vertices are renumbered in order of first use. For example, indices [7, 3, 7] copy the
        // positions of vertices 7 and 3 and give [0, 1, 0].
        val remap = HashMap<Int, Int>(indices.size)
        val newPositions = ArrayList<Float>(indices.size)
        val newIndices = ArrayList<Int>(indices.size)
        for (vi in indices) {
            val mapped = remap.getOrPut(vi) {
                val newVi = newPositions.size / 3
                val o = vi * 3
                newPositions.add(positions[o])
                newPositions.add(positions[o + 1])
                newPositions.add(positions[o + 2])
                newVi
            }
            newIndices.add(mapped)
        }
        return newPositions.toFloatArray() to newIndices.toIntArray()
    }

    private fun mergeColoredParts(
        parts: List<Triple<FloatArray, IntArray, MeshColorSegment>>,
        paintExtruderIds: Set<Int>
    ): MeshGeometry {
        val mergedPositions = ArrayList<Float>()
        val mergedIndices = ArrayList<Int>()
        val segments = ArrayList<MeshColorSegment>(parts.size)

        // Each part's indices are local to its own vertices, so they are shifted by the number of
        // vertices already merged. If part A has 4 vertices and 6 indices, part B's index 0
        // becomes 4 and its segment starts at offset 6.
        var vertexOffset = 0
        for ((pos, idx, seg) in parts) {
            val startIndex = mergedIndices.size
            for (f in pos) mergedPositions.add(f)
            for (i in idx) mergedIndices.add(i + vertexOffset)
            vertexOffset += pos.size / 3
            segments += MeshColorSegment(
                seg.tintR, seg.tintG, seg.tintB,
                indexOffset = startIndex,
                indexCount = idx.size,
                extruderId = seg.extruderId
            )
        }

        val posFa = mergedPositions.toFloatArray()
        val vertCount = posFa.size / 3
        // 65536 vertices give a highest index of 65535. toShort stores values above 32767 as
        // negatives, and readIndices masks them back with 0xFFFF.
        return if (vertCount <= 65536 && mergedIndices.all { it <= 0xFFFF }) {
            val shortIndices = ShortArray(mergedIndices.size) { mergedIndices[it].toShort() }
            MeshGeometry.fromIndexedMesh(posFa, shortIndices, segments, paintExtruderIds)
        } else {
            // Index values above 65535 need 32-bit indices.
            MeshGeometry.fromIndexedMesh32(posFa, mergedIndices.toIntArray(), segments, paintExtruderIds)
        }
    }

    /**
     * Simplify multiple geometries.
     *
     * @param meshes full geometry map
     * @param keys specific geometries to simplify
     * @param retainRatio clamped to [MIN_RETAIN_RATIO, 1.0]
     * @return only the geometries that were simplified
     */
    fun simplifyGeometries(
        meshes: Map<MeshKey, MeshGeometry>,
        keys: Set<MeshKey>,
        retainRatio: Float
    ): Map<MeshKey, MeshGeometry> {
        if (keys.isEmpty()) return emptyMap()
        // simplifyGeometry clamps the ratio again, which gives the same value.
        val ratio = retainRatio.coerceIn(MIN_RETAIN_RATIO, 1f)
        val result = LinkedHashMap<MeshKey, MeshGeometry>()

        for (key in keys) {
            // Keys with no geometry, and geometries that simplifyGeometry leaves unchanged, are
            // left out. The result keeps the iteration order of keys.
            val orig = meshes[key] ?: continue
            val simplified = simplifyGeometry(orig, ratio) ?: continue
            result[key] = simplified
        }
        return result
    }

    private fun readFloatBuffer(buffer: FloatBuffer): FloatArray {
        // The duplicate shares contents but has its own position and limit, so reading does not
        // move the caller's buffer. Rewind makes the read start at index 0 and run up to the
        // limit.
        val dup = buffer.duplicate()
        dup.rewind()
        val out = FloatArray(dup.remaining())
        dup.get(out)
        return out
    }

    private fun readIndices(geo: MeshGeometry): IntArray {
        // 32-bit indices are used first when present.
        geo.indicesInt?.let { buffer: IntBuffer ->
            val dup = buffer.duplicate()
            dup.rewind()
            val out = IntArray(dup.remaining())
            dup.get(out)
            return out
        }

        // With neither index buffer, an empty array is returned.
        val shortBuffer: ShortBuffer = geo.indices ?: return IntArray(0)
        val dup = shortBuffer.duplicate().apply { rewind() }
        val out = IntArray(dup.remaining())
        for (i in out.indices) {
            // Short values are read as unsigned, so a stored -1 comes back as 65535.
            out[i] = dup.get().toInt() and 0xFFFF
        }
        return out
    }
}
