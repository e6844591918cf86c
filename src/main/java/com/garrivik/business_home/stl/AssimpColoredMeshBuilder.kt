/*
 * Builds a triangle index buffer and per-color draw segments from the given mesh buffers. If the
 * per-vertex colors cover every position component, triangles are grouped by their quantized
 * average color, and the indices are rewritten so that each group is contiguous. Otherwise the
 * original indices are returned with one segment in the clamped base color. Colors are packed into
 * 8-bit-per-channel Int keys and unpacked again by keyToRgb.
 */
package com.garrivik.business_home.stl

import com.garrivik.model_assimp.AssimpMeshBuffers
import kotlin.math.roundToInt

/**
 * 根据 assimp 原始网格缓冲构建索引与按面色分段，供着色渲染使用。
 */
object AssimpColoredMeshBuilder {

    /**
     * Every result built here leaves positions null. Segment start and count are measured in index
     * entries, not faces.
     */
    data class BuildResult(
        val positions: FloatArray?,
        val indices: IntArray,
        val colorSegments: List<MeshColorSegment>,
    )

    fun buildColoredMesh(buf: AssimpMeshBuffers): BuildResult? {
        val pos0 = buf.positions ?: return null
        val idx = buf.indices ?: return null
        /**
         * Fewer than three floats or three indices cannot form a triangle, so no mesh is built.
         */
        if (pos0.size < 3 || idx.size < 3) return null

        val vertexColors = buf.vertexColors
        /**
         * Vertex colors are read with a stride of three floats, like positions, so a color array
         * at least as long as the position array covers every vertex.
         */
        if (vertexColors != null && vertexColors.size >= pos0.size) {
            return buildFromVertexColors(idx, vertexColors)
        }

        val r = buf.baseColorR.coerceIn(0f, 1f)
        val g = buf.baseColorG.coerceIn(0f, 1f)
        val b = buf.baseColorB.coerceIn(0f, 1f)
        return BuildResult(
            positions = null,
            indices = idx,
            colorSegments = listOf(
                MeshColorSegment(r, g, b, 0, idx.size),
            ),
        )
    }

    private fun buildFromVertexColors(
        indices: IntArray,
        vertexColors: FloatArray,
    ): BuildResult {
        val faceCount = indices.size / 3
        if (faceCount == 0) {
            return BuildResult(null, indices, emptyList())
        }

        // LinkedHashMap keeps the groups in the order their first face appears, so segment order
        // follows the input.
        val groups = LinkedHashMap<Int, FaceGroup>()
        for (f in 0 until faceCount) {
            var sumR = 0f
            var sumG = 0f
            var sumB = 0f
            repeat(3) { corner ->
                val vi = indices[f * 3 + corner]
                val ci = vi * 3
                // A corner with no color entry still counts in the divide-by-three, so it pulls
                // the average toward black.
                if (ci + 2 < vertexColors.size) {
                    sumR += vertexColors[ci].coerceIn(0f, 1f)
                    sumG += vertexColors[ci + 1].coerceIn(0f, 1f)
                    sumB += vertexColors[ci + 2].coerceIn(0f, 1f)
                }
            }
            val s = floatArrayOf(sumR / 3f, sumG / 3f, sumB / 3f)
            // For example, an average of (1, 0.5, 0) becomes 255, 128, 0, which is key 0xFF8000.
            // Faces whose averages round to the same key share a group.
            val key = quantizeRgbKey(s[0], s[1], s[2])
            groups.getOrPut(key) {
                val (gr, gg, gb) = keyToRgb(key)
                FaceGroup(key = key, r = gr, g = gg, b = gb, faceIndices = mutableListOf())
            }.faceIndices.add(f)
        }

        if (groups.isEmpty()) {
            return BuildResult(null, indices, emptyList())
        }

        val newIndices = IntArray(indices.size)
        val segments = ArrayList<MeshColorSegment>(groups.size)
        var write = 0
        for (g in groups.values) {
            val start = write
            for (f in g.faceIndices) {
                val base = f * 3
                newIndices[write++] = indices[base]
                newIndices[write++] = indices[base + 1]
                newIndices[write++] = indices[base + 2]
            }
            // A first group of two faces gives start 0 and count 6, and the next group starts at
            // 6.
            segments.add(MeshColorSegment(g.r, g.g, g.b, start, write - start))
        }

        return BuildResult(null, newIndices, segments)
    }

    private data class FaceGroup(
        val key: Int,
        val r: Float,
        val g: Float,
        val b: Float,
        val faceIndices: MutableList<Int>,
    )

    fun quantizeRgbKey(r: Float, g: Float, b: Float): Int {
        val ri = (r.coerceIn(0f, 1f) * 255f).roundToInt()
        val gi = (g.coerceIn(0f, 1f) * 255f).roundToInt()
        val bi = (b.coerceIn(0f, 1f) * 255f).roundToInt()
        return (ri shl 16) or (gi shl 8) or bi
    }

    fun keyToRgb(key: Int): Triple<Float, Float, Float> {
        // Each channel comes back as a multiple of 1/255, so a group's color can differ slightly
        // from the face averages.
        val r = ((key shr 16) and 0xFF) / 255f
        val g = ((key shr 8) and 0xFF) / 255f
        val b = (key and 0xFF) / 255f
        return Triple(r, g, b)
    }
}
