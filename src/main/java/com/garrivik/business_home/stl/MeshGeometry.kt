/*
 * Turns vertex positions and 16- or 32-bit triangle indices into native-order direct buffers with
 * smooth per-vertex normals and an axis-aligned bounding box. It also merges several transformed
 * parts into one such mesh. Both factories pass their indices through one shared builder, then
 * copy them into a direct buffer of matching width. The merge transforms each part, shifts its
 * indices, repairs winding under mirroring, and rebases or creates color segments. It then hands
 * the flat arrays to a factory, choosing 16-bit indices whenever every index fits.
 */
package com.garrivik.business_home.stl

import android.opengl.Matrix
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.nio.ShortBuffer
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Each channel is clamped to 0..1, scaled to 0..255 and rounded to nearest, so (1, 0.5, 0) gives
 * 255, 128, 0, which is "#FF8000"; out-of-range inputs such as 1.7 or -0.2 become FF and 00.
 */
fun rgbFloatToHex(r: Float, g: Float, b: Float): String {
    val ir = (r.coerceIn(0f, 1f) * 255f).roundToInt()
    val ig = (g.coerceIn(0f, 1f) * 255f).roundToInt()
    val ib = (b.coerceIn(0f, 1f) * 255f).roundToInt()
    return String.format("#%02X%02X%02X", ir, ig, ib)
}

/**
 * GL 网格几何数据与包围盒。
 */
data class MeshGeometry(
    val positions: FloatBuffer,
    val normals: FloatBuffer,
    val indices: ShortBuffer?,
    val indicesInt: IntBuffer?,
    val indexCount: Int,
    val minX: Float,
    val minY: Float,
    val minZ: Float,
    val maxX: Float,
    val maxY: Float,
    val maxZ: Float,
    /** 按索引区间划分的颜色分段；为 null 表示单材质 */
    val colorSegments: List<MeshColorSegment>? = null,
    /**
     * 该网格涉及的喷涂 extruder id 集合。
     */
    val paintExtruderIds: Set<Int> = emptySet(),
) {
    init {
        // Exactly one index buffer must be present: supplying both or neither makes construction
        // throw IllegalStateException, and the index readers test one buffer then fall back to the
        // other.
        check((indices != null) xor (indicesInt != null)) { "MeshGeometry 须且仅能设置 indices 与 indicesInt 之一" }
    }
    fun release() {
        // 直接分配缓冲无需 GL 释放。
    }

    companion object {
        fun fromIndexedMesh(
            positionsList: FloatArray,
            indicesList: ShortArray,
            colorSegments: List<MeshColorSegment>? = null,
            paintExtruderIds: Set<Int> = emptySet(),
        ): MeshGeometry {
            val (positions, normals, minX, minY, minZ, maxX, maxY, maxZ) = buildPositionNormalBuffers(
                positionsList,
                indicesList.size,
            ) { idx -> indicesList[idx].toInt() and 0xFFFF }
            val indexByteBuffer = ByteBuffer.allocateDirect(indicesList.size * 2)
                .order(ByteOrder.nativeOrder())
            // The write and reset happen on a temporary view; the byte buffer itself stays at
            // position 0, so the fresh view made for the result covers every index from the start.
            indexByteBuffer.asShortBuffer().put(indicesList).position(0)
            return MeshGeometry(
                positions = positions,
                normals = normals,
                indices = indexByteBuffer.asShortBuffer(),
                indicesInt = null,
                indexCount = indicesList.size,
                minX = minX,
                minY = minY,
                minZ = minZ,
                maxX = maxX,
                maxY = maxY,
                maxZ = maxZ,
                colorSegments = colorSegments,
                paintExtruderIds = paintExtruderIds,
            )
        }

        /** 32 位索引网格（如多 part 合并），其余与 [fromIndexedMesh] 相同。 */
        fun fromIndexedMesh32(
            positionsList: FloatArray,
            indicesList: IntArray,
            colorSegments: List<MeshColorSegment>? = null,
            paintExtruderIds: Set<Int> = emptySet(),
        ): MeshGeometry {
            val (positions, normals, minX, minY, minZ, maxX, maxY, maxZ) = buildPositionNormalBuffers(
                positionsList,
                indicesList.size,
            ) { idx -> indicesList[idx] }
            val indexByteBuffer = ByteBuffer.allocateDirect(indicesList.size * 4)
                .order(ByteOrder.nativeOrder())
            indexByteBuffer.asIntBuffer().put(indicesList).position(0)
            return MeshGeometry(
                positions = positions,
                normals = normals,
                indices = null,
                indicesInt = indexByteBuffer.asIntBuffer(),
                indexCount = indicesList.size,
                minX = minX,
                minY = minY,
                minZ = minZ,
                maxX = maxX,
                maxY = maxY,
                maxZ = maxZ,
                colorSegments = colorSegments,
                paintExtruderIds = paintExtruderIds,
            )
        }

        /**
         * Determinant of the upper-left 3x3 block of a column-major 4x4 matrix (entries 0-2, 4-6,
         * 8-10); translation in entries 12-14 does not affect it, and a negative value means the
         * transform mirrors geometry.
         */
        private fun det3(m: FloatArray): Float =
            m[0] * (m[5] * m[10] - m[6] * m[9]) -
                m[4] * (m[1] * m[10] - m[2] * m[9]) +
                m[8] * (m[1] * m[6] - m[2] * m[5])

        /**
         * Being a data class gives it component functions, which lets both factories destructure
         * all eight results in one declaration.
         */
        private data class BuiltBuffers(
            val positions: FloatBuffer,
            val normals: FloatBuffer,
            val minX: Float,
            val minY: Float,
            val minZ: Float,
            val maxX: Float,
            val maxY: Float,
            val maxZ: Float,
        )

        /**
         * indexAt hides the index width, so both factories share this loop; positions are copied
         * unchanged, and trailing indices beyond a multiple of three are ignored.
         */
        private fun buildPositionNormalBuffers(
            positionsList: FloatArray,
            indexLen: Int,
            indexAt: (Int) -> Int,
        ): BuiltBuffers {
            val vertexCount = positionsList.size / 3
            val triangleCount = indexLen / 3
            val normalAccum = FloatArray(vertexCount * 3)
            val vertexNormalCount = IntArray(vertexCount)

            for (triIndex in 0 until triangleCount) {
                // Out-of-range indices are clamped to the nearest valid vertex, so index 500 on a
                // 100-vertex mesh reads vertex 99; with no vertices but some triangles the range
                // 0..-1 is empty and coerceIn throws.
                val i0 = indexAt(triIndex * 3).coerceIn(0, vertexCount - 1)
                val i1 = indexAt(triIndex * 3 + 1).coerceIn(0, vertexCount - 1)
                val i2 = indexAt(triIndex * 3 + 2).coerceIn(0, vertexCount - 1)

                val v0x = positionsList[i0 * 3]
                val v0y = positionsList[i0 * 3 + 1]
                val v0z = positionsList[i0 * 3 + 2]
                val v1x = positionsList[i1 * 3]
                val v1y = positionsList[i1 * 3 + 1]
                val v1z = positionsList[i1 * 3 + 2]
                val v2x = positionsList[i2 * 3]
                val v2y = positionsList[i2 * 3 + 1]
                val v2z = positionsList[i2 * 3 + 2]

                val ux = v1x - v0x
                val uy = v1y - v0y
                val uz = v1z - v0z
                val vx = v2x - v0x
                val vy = v2y - v0y
                val vz = v2z - v0z

                // Cross product of the edges from v0; its direction follows the winding v0→v1→v2,
                // which is why the merge swaps indices under mirroring.
                var nx = uy * vz - uz * vy
                var ny = uz * vx - ux * vz
                var nz = ux * vy - uy * vx
                // The floor keeps a zero-area triangle from dividing by zero: its normal stays
                // (0,0,0) and adds nothing to the sums, though it still raises the three vertex
                // counts.
                val len = sqrt((nx * nx + ny * ny + nz * nz).toDouble()).toFloat().coerceAtLeast(1e-20f)
                nx /= len
                ny /= len
                nz /= len

                // Each triangle adds its unit normal to all three corners, so faces weigh equally
                // regardless of area and a shared vertex gets the average direction of its faces.
                normalAccum[i0 * 3] += nx
                normalAccum[i0 * 3 + 1] += ny
                normalAccum[i0 * 3 + 2] += nz
                vertexNormalCount[i0] += 1
                normalAccum[i1 * 3] += nx
                normalAccum[i1 * 3 + 1] += ny
                normalAccum[i1 * 3 + 2] += nz
                vertexNormalCount[i1] += 1
                normalAccum[i2 * 3] += nx
                normalAccum[i2 * 3 + 1] += ny
                normalAccum[i2 * 3 + 2] += nz
                vertexNormalCount[i2] += 1
            }

            val normalsArray = FloatArray(positionsList.size)
            var minX = Float.POSITIVE_INFINITY
            var minY = Float.POSITIVE_INFINITY
            var minZ = Float.POSITIVE_INFINITY
            var maxX = Float.NEGATIVE_INFINITY
            var maxY = Float.NEGATIVE_INFINITY
            var maxZ = Float.NEGATIVE_INFINITY

            for (i in 0 until vertexCount) {
                val baseIdx = i * 3
                val px = positionsList[baseIdx]
                val py = positionsList[baseIdx + 1]
                val pz = positionsList[baseIdx + 2]
                minX = min(minX, px)
                minY = min(minY, py)
                minZ = min(minZ, pz)
                maxX = max(maxX, px)
                maxY = max(maxY, py)
                maxZ = max(maxZ, pz)

                // A vertex used by no triangle has count 0, raised to 1 to avoid division, and its
                // zero sum stays (0,0,0) thanks to the length floor; the renormalization after
                // averaging is what yields unit length.
                val count = vertexNormalCount[i].coerceAtLeast(1).toFloat()
                var nx = normalAccum[baseIdx] / count
                var ny = normalAccum[baseIdx + 1] / count
                var nz = normalAccum[baseIdx + 2] / count
                val nLen = sqrt((nx * nx + ny * ny + nz * nz).toDouble()).toFloat().coerceAtLeast(1e-20f)
                normalsArray[baseIdx] = nx / nLen
                normalsArray[baseIdx + 1] = ny / nLen
                normalsArray[baseIdx + 2] = nz / nLen
            }

            // Four bytes per float in native byte order; the same temporary-view pattern leaves
            // each byte buffer at position 0 for the returned views.
            val positionByteBuffer = ByteBuffer.allocateDirect(positionsList.size * 4)
                .order(ByteOrder.nativeOrder())
            positionByteBuffer.asFloatBuffer().put(positionsList).position(0)
            val normalByteBuffer = ByteBuffer.allocateDirect(normalsArray.size * 4)
                .order(ByteOrder.nativeOrder())
            normalByteBuffer.asFloatBuffer().put(normalsArray).position(0)

            return BuiltBuffers(
                positions = positionByteBuffer.asFloatBuffer(),
                normals = normalByteBuffer.asFloatBuffer(),
                minX = minX,
                minY = minY,
                minZ = minZ,
                maxX = maxX,
                maxY = maxY,
                maxZ = maxZ,
            )
        }

        /**
         * 多 part 合并。
         *
         * [parts] 每项为 (part 网格, 该 part 的 model 变换矩阵)。
         *
         * 各 part 的 [MeshColorSegment] 按索引偏移并入合并结果；无分段的 part 按 [solidTintPerPart] 生成纯色分段，
         * 其 [solidExtruderPerPart] 中大于 0 的 extruder 一并合并到 paintExtruderIds。
         */
        fun mergeWithTransforms(
            parts: List<Pair<MeshGeometry, FloatArray>>,
            solidTintPerPart: List<Triple<Float, Float, Float>>,
            solidExtruderPerPart: List<Int> = emptyList(),
        ): MeshGeometry? {
            // An empty part list yields null, as does a list whose parts contribute no indices
            // (checked after the loop).
            if (parts.isEmpty()) return null
            val positions = ArrayList<Float>()
            val normals = ArrayList<Float>()
            val indices = ArrayList<Int>()
            val segments = ArrayList<MeshColorSegment>()
            val mergedPaintIds = LinkedHashSet<Int>()
            val tmpIn = FloatArray(4)
            val tmpOut = FloatArray(4)

            var minX = Float.POSITIVE_INFINITY
            var minY = Float.POSITIVE_INFINITY
            var minZ = Float.POSITIVE_INFINITY
            var maxX = Float.NEGATIVE_INFINITY
            var maxY = Float.NEGATIVE_INFINITY
            var maxZ = Float.NEGATIVE_INFINITY

            for ((partIdx, partPair) in parts.withIndex()) {
                val (geo, transform) = partPair
                // Vertices already merged; adding this to the part's local indices keeps them on
                // its own vertices, e.g. after a 100-vertex first part, local index 5 becomes 105.
                val vertexOffset = positions.size / 3
                val indexOffset = indices.size
                // 位置以 w=1、法线以 w=0（不受平移）经 model 矩阵变换。
                val pb = geo.positions.duplicate().also { it.rewind() }
                val nb = geo.normals.duplicate().also { it.rewind() }
                val vCount = pb.remaining() / 3
                for (i in 0 until vCount) {
                    tmpIn[0] = pb.get(); tmpIn[1] = pb.get(); tmpIn[2] = pb.get(); tmpIn[3] = 1f
                    Matrix.multiplyMV(tmpOut, 0, transform, 0, tmpIn, 0)
                    val ox = tmpOut[0]; val oy = tmpOut[1]; val oz = tmpOut[2]
                    positions.add(ox); positions.add(oy); positions.add(oz)
                    minX = min(minX, ox); minY = min(minY, oy); minZ = min(minZ, oz)
                    maxX = max(maxX, ox); maxY = max(maxY, oy); maxZ = max(maxZ, oz)

                    tmpIn[0] = nb.get(); tmpIn[1] = nb.get(); tmpIn[2] = nb.get(); tmpIn[3] = 0f
                    Matrix.multiplyMV(tmpOut, 0, transform, 0, tmpIn, 0)
                    val nx = tmpOut[0]; val ny = tmpOut[1]; val nz = tmpOut[2]
                    val nLen = sqrt((nx * nx + ny * ny + nz * nz).toDouble())
                        .toFloat().coerceAtLeast(1e-20f)
                    normals.add(nx / nLen); normals.add(ny / nLen); normals.add(nz / nLen)
                }
                val idx32 = geo.indicesInt
                val idx16 = geo.indices
                // Whichever index width the part uses, each value is shifted by vertexOffset;
                // 16-bit values are masked to unsigned first.
                if (idx32 != null) {
                    val ib = idx32.duplicate().also { it.rewind() }
                    while (ib.hasRemaining()) indices.add(vertexOffset + ib.get())
                } else if (idx16 != null) {
                    val ib = idx16.duplicate().also { it.rewind() }
                    while (ib.hasRemaining()) indices.add(vertexOffset + (ib.get().toInt() and 0xFFFF))
                }
                // A mirroring transform flips triangle winding, so it is restored here to keep the
                // normals derived from winding facing outward.
                if (det3(transform) < 0f) {
                    // Swapping the second and third index of each triangle from this part's start
                    // reverses its winding, e.g. (a, b, c) becomes (a, c, b); earlier parts are
                    // not touched.
                    var t = indexOffset
                    while (t + 2 < indices.size) {
                        val tmp = indices[t + 1]; indices[t + 1] = indices[t + 2]; indices[t + 2] = tmp
                        t += 3
                    }
                }
                val indexCountRange = indices.size - indexOffset

                val partSegs = geo.colorSegments
                // Existing segments keep their tint, length and extruder id and only move by
                // indexOffset; their extruder ids reach the merged set through the part's
                // paintExtruderIds, not from here.
                if (partSegs != null && partSegs.isNotEmpty()) {
                    for (seg in partSegs) {
                        segments.add(
                            MeshColorSegment(
                                seg.tintR, seg.tintG, seg.tintB,
                                indexOffset + seg.indexOffset,
                                seg.indexCount,
                                seg.extruderId,
                            ),
                        )
                    }
                } else if (indexCountRange > 0) {
                    // getOrNull lets the tint and extruder lists be shorter than parts: a part
                    // without a tint gets no segment, and a missing extruder defaults to 0.
                    val tint = solidTintPerPart.getOrNull(partIdx)
                    if (tint != null) {
                        val extId = solidExtruderPerPart.getOrNull(partIdx) ?: 0
                        segments.add(
                            MeshColorSegment(
                                tint.first, tint.second, tint.third,
                                indexOffset,
                                indexCountRange,
                                extId,
                            ),
                        )
                        // Only positive ids are collected, so 0 (unset) stays on the segment but
                        // not in the set.
                        if (extId > 0) {
                            mergedPaintIds.add(extId)
                        }
                    }
                }
                // 合并各 part 自带的喷涂 extruder id。
                mergedPaintIds.addAll(geo.paintExtruderIds)
            }

            if (indices.isEmpty()) return null
            val posArray = positions.toFloatArray()
            val segOrNull = if (segments.isEmpty()) null else segments
            val idArray = indices
            // More than 65536 vertices forces 32-bit indices; otherwise 16-bit is used when every
            // index is at most 65535, so 40,000 vertices take the short path, while any larger
            // index falls back to 32-bit.
            return if (posArray.size / 3 > 65536) {
                fromIndexedMesh32(posArray, idArray.toIntArray(), segOrNull, mergedPaintIds)
            } else if (idArray.all { it <= 0xFFFF }) {
                // Values 32768-65535 wrap to negative shorts here; the unsigned mask applied when
                // reading restores them.
                val short16 = ShortArray(idArray.size) { idArray[it].toShort() }
                fromIndexedMesh(posArray, short16, segOrNull, mergedPaintIds)
            } else {
                fromIndexedMesh32(posArray, idArray.toIntArray(), segOrNull, mergedPaintIds)
            }
        }
    }
}
