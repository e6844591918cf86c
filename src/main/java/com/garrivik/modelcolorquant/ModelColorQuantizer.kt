/*
 * Works in three steps that share one fixed set of arrays. fromFile parses a GLB file, flattens
 * every triangle primitive of every mesh into one vertex list and one index list, and records a
 * colour and an area for each kept triangle. quantizeColors clusters those colours into a palette,
 * and convert maps each triangle to its palette index. The arrays stay parallel by triangle:
 * faceRgb[t] and faceArea[t] belong to the triangle at indices[3t..3t+2]. Both calls may repeat in
 * any order, but after close quantizeColors returns null and convert throws.
 */
package com.garrivik.modelcolorquant

import java.io.Closeable
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

/**
 * 对 GLB 模型做颜色量化：读出每个三角形的颜色（COLOR_0 顶点色的平均，否则材质 baseColorFactor），
 * 按三角形面积加权聚成最多 [count] 种代表色，再把每个三角形映射到最近的调色板颜色。
 */
class ModelColorQuantizer private constructor(
    private val vertices: FloatArray,
    private val indices: IntArray,
    /** 每个三角形的 0xRRGGBB。 */
    private val faceRgb: IntArray,
    private val faceArea: FloatArray,
    private val maxOutputColors: Int,
) : Closeable {

    /** 量化后的网格：顶点、三角形索引与每个三角形的调色板下标。 */
    class QuantizedMesh(
        @JvmField val vertices: FloatArray,
        @JvmField val indices: IntArray,
        @JvmField val faceColors: ShortArray,
    )

    /**
     * Only a flag: close releases nothing, it just makes quantizeColors return null and convert
     * throw.
     */
    private var closed = false

    /** 取最多 [count] 个代表色（ARGB，alpha 为 0xFF）；模型无三角形时为 null。 */
    fun quantizeColors(count: Int): IntArray? {
        // Also returns null once closed, not only when there are no triangles.
        if (closed || faceRgb.isEmpty()) return null
        // weight of each distinct colour = the area it covers
        val weights = LinkedHashMap<Int, Double>()
        // Each area is clamped to at least 1e-6, so a zero-area face still counts; red faces of
        // area 2.0 and 0 give red a weight of 2.000001.
        faceRgb.forEachIndexed { i, c -> weights[c] = (weights[c] ?: 0.0) + faceArea[i].coerceAtLeast(1e-6f) }
        val colors = weights.keys.toIntArray()
        val w = DoubleArray(colors.size) { weights[colors[it]]!! }
        // Capped by maxOutputColors and by the number of distinct colours, and at least 1; count
        // 8, max 4 and 3 distinct colours give k = 3, and count 0 gives 1.
        val k = count.coerceAtMost(maxOutputColors).coerceIn(1, colors.size)
        // deterministic start: the heaviest colour, then each time the colour farthest (weighted) from the chosen ones
        val centers = ArrayList<DoubleArray>()
        centers += rgbOf(colors[w.indices.maxByOrNull { w[it] }!!])
        while (centers.size < k) {
            // Scores each colour by weight times squared distance to its nearest chosen centre; a
            // colour already chosen scores 0, so heavy colours far from every centre are picked
            // first.
            val next = colors.indices.maxByOrNull { i -> w[i] * centers.minOf { dist2(rgbOf(colors[i]), it) } }!!
            centers += rgbOf(colors[next])
        }
        // Runs 20 fixed rounds of area-weighted k-means with no convergence test: assign each
        // colour to its nearest centre, then move each centre to the weighted mean of its members.
        repeat(20) {
            val sum = Array(k) { DoubleArray(3) }
            val tot = DoubleArray(k)
            colors.forEachIndexed { i, c ->
                val p = rgbOf(c)
                val j = nearest(p, centers)
                for (a in 0..2) sum[j][a] += p[a] * w[i]
                tot[j] += w[i]
            }
            // A centre that won no colours keeps its previous position instead of dividing by
            // zero.
            for (j in 0 until k) if (tot[j] > 0) centers[j] = DoubleArray(3) { sum[j][it] / tot[j] }
        }
        // Channels are truncated and clamped, and alpha is set to 0xFF; the centre (127.9, 0.4,
        // 255.0) becomes 0xFF7F00FF.
        return IntArray(k) { j ->
            val c = centers[j]
            (0xFF shl 24) or (c[0].toInt().coerceIn(0, 255) shl 16) or (c[1].toInt().coerceIn(0, 255) shl 8) or c[2].toInt().coerceIn(0, 255)
        }
    }

    /** 按 [palette] 把模型三角形映射到最近的调色板颜色。 */
    fun convert(palette: IntArray): QuantizedMesh {
        check(!closed) { "model color quantizer is closed" }
        // nearest needs at least one centre, so an empty palette is rejected here.
        require(palette.isNotEmpty()) { "empty palette" }
        val centers = palette.map { rgbOf(it) }
        // A face index refers to a position in palette; on equal distance the earlier palette
        // entry wins, and the palette's alpha is ignored by rgbOf.
        val faces = ShortArray(faceRgb.size) { nearest(rgbOf(faceRgb[it]), centers).toShort() }
        // Copies the vertex and index arrays, so the caller can change the mesh without affecting
        // later convert calls.
        return QuantizedMesh(vertices.copyOf(), indices.copyOf(), faces)
    }

    override fun close() {
        closed = true
    }

    companion object {

        private fun rgbOf(c: Int) = doubleArrayOf(((c shr 16) and 0xFF).toDouble(), ((c shr 8) and 0xFF).toDouble(), (c and 0xFF).toDouble())

        private fun dist2(a: DoubleArray, b: DoubleArray) = (a[0] - b[0]).let { it * it } + (a[1] - b[1]).let { it * it } + (a[2] - b[2]).let { it * it }

        /**
         * minByOrNull keeps the first minimum, so ties go to the lowest index; the !! holds
         * because every caller passes at least one centre.
         */
        private fun nearest(p: DoubleArray, centers: List<DoubleArray>) = centers.indices.minByOrNull { dist2(p, centers[it]) }!!

        /** 读取 GLB（glTF 2.0 二进制）文件；不是 GLB 或数据不全时抛出 IllegalArgumentException。 */
        @JvmStatic
        fun fromFile(path: String, params: ModelColorQuantParams): ModelColorQuantizer {
            val bytes = File(path).readBytes()
            val b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
            // Needs the 12-byte header plus one 8-byte chunk header and the glTF magic; the
            // version and total length fields are not checked.
            require(bytes.size >= 20 && b.getInt(0) == 0x46546C67) { "not a GLB file: $path" }
            var off = 12
            var json: JSONObject? = null
            var bin: ByteBuffer? = null
            // Walks the chunks, each an int length, an int type and then the data; the loop stops
            // when fewer than 8 bytes remain.
            while (off + 8 <= bytes.size) {
                val len = b.getInt(off)
                val type = b.getInt(off + 4)
                require(len >= 0 && off + 8 + len <= bytes.size) { "truncated GLB chunk" }
                when (type) {
                    // The JSON chunk is parsed and the BIN chunk is wrapped without copying; a
                    // later chunk of the same type replaces an earlier one, and other types are
                    // skipped.
                    0x4E4F534A -> json = JSONObject(String(bytes, off + 8, len, Charsets.UTF_8))
                    0x004E4942 -> bin = ByteBuffer.wrap(bytes, off + 8, len).slice().order(ByteOrder.LITTLE_ENDIAN)
                }
                off += 8 + len
            }
            val gltf = requireNotNull(json) { "GLB without JSON chunk" }
            // Without a BIN chunk the buffer is empty, so a primitive that needs accessor data
            // throws instead of being read.
            val data = bin ?: ByteBuffer.allocate(0)
            val verts = ArrayList<Float>()
            val idx = ArrayList<Int>()
            val rgb = ArrayList<Int>()
            val meshes = gltf.optJSONArray("meshes")
            for (m in 0 until (meshes?.length() ?: 0)) {
                val prims = meshes!!.getJSONObject(m).optJSONArray("primitives") ?: continue
                for (p in 0 until prims.length()) {
                    val prim = prims.getJSONObject(p)
                    // Only mode 4, triangle lists and the glTF default, is read; other primitive
                    // modes are skipped.
                    if (prim.optInt("mode", 4) != 4) continue
                    val attrs = prim.getJSONObject("attributes")
                    val pos = readAccessor(gltf, data, attrs.getInt("POSITION"))
                    val n = pos.size / 3
                    // Primitive indices are local, so they are shifted by the vertices already
                    // collected; after a primitive of 8 vertices, the next one's index 0 becomes
                    // 8.
                    val base = verts.size / 3
                    pos.forEach { verts += it }
                    // With no index accessor the vertices are taken in order, three at a time.
                    val tri = if (prim.has("indices")) readAccessor(gltf, data, prim.getInt("indices")).map { it.toInt() } else List(n) { it }
                    val vcol = if (attrs.has("COLOR_0")) attrs.getInt("COLOR_0").let { it to readAccessor(gltf, data, it) } else null
                    // vcomp is both the colour size and the stride into the colour array, so a
                    // VEC4 colour's alpha is skipped and anything under 3 components falls back to
                    // the material colour.
                    val vcomp = vcol?.let { componentsOf(gltf, it.first) } ?: 0
                    val matColor = materialRgb(gltf, prim.optInt("material", -1))
                    for (t in 0 until tri.size / 3) {
                        val a = tri[3 * t]; val bb = tri[3 * t + 1]; val c = tri[3 * t + 2]
                        // A triangle that points past this primitive's vertices is dropped, which
                        // keeps idx and rgb growing together, one colour per kept triangle.
                        if (a >= n || bb >= n || c >= n) continue
                        idx += base + a; idx += base + bb; idx += base + c
                        rgb += if (vcol != null && vcomp >= 3) {
                            val col = vcol.second
                            // Averages the three corner colours, read as 0..1, and scales to
                            // 0..255; corners with red 1.0, 0.5 and 0.0 give (1.5 / 3) * 255 =
                            // 127.
                            IntArray(3) { ch -> (((col[a * vcomp + ch] + col[bb * vcomp + ch] + col[c * vcomp + ch]) / 3f) * 255f).toInt().coerceIn(0, 255) }
                                .let { (it[0] shl 16) or (it[1] shl 8) or it[2] }
                        } else matColor
                    }
                }
            }
            val v = verts.toFloatArray()
            val i = idx.toIntArray()
            // One area per kept triangle, computed after flattening so it lines up with rgb.
            val area = FloatArray(i.size / 3) { t -> triangleArea(v, i[3 * t], i[3 * t + 1], i[3 * t + 2]) }
            // A maxOutputColors of 0 or below still allows one colour.
            return ModelColorQuantizer(v, i, rgb.toIntArray(), area, params.maxOutputColors.coerceAtLeast(1))
        }

        /**
         * VEC4, VEC3 and VEC2 give their sizes; every other type counts as 1 component.
         */
        private fun componentsOf(gltf: JSONObject, accessor: Int) =
            when (gltf.getJSONArray("accessors").getJSONObject(accessor).getString("type")) { "VEC4" -> 4; "VEC3" -> 3; "VEC2" -> 2; else -> 1 }

        /** Reads an accessor as floats; integer colours are normalised to 0..1, integer indices kept. */
        private fun readAccessor(gltf: JSONObject, bin: ByteBuffer, index: Int): FloatArray {
            val acc = gltf.getJSONArray("accessors").getJSONObject(index)
            val comps = componentsOf(gltf, index)
            val count = acc.getInt("count")
            val ct = acc.getInt("componentType")
            val normalized = acc.optBoolean("normalized", false)
            // Byte size per component: 5120 and 5121 are bytes, 5122 and 5123 are shorts, and
            // anything else, such as 5125 and 5126, is read as 4 bytes.
            val size = when (ct) { 5120, 5121 -> 1; 5122, 5123 -> 2; else -> 4 }
            val view = gltf.getJSONArray("bufferViews").getJSONObject(acc.getInt("bufferView"))
            val start = view.optInt("byteOffset", 0) + acc.optInt("byteOffset", 0)
            // Without a byteStride the elements are taken as tightly packed, one element's bytes
            // after another.
            val stride = view.optInt("byteStride", 0).takeIf { it > 0 } ?: (size * comps)
            // Checks that the last element's end fits; 3 VEC3 floats at offset 0 need 0 + 12 * 2 +
            // 12 = 36 bytes.
            require(start + stride * (count - 1) + size * comps <= bin.limit()) { "truncated GLB buffer" }
            return FloatArray(count * comps) { k ->
                val at = start + (k / comps) * stride + (k % comps) * size
                when (ct) {
                    5126 -> bin.getFloat(at)
                    5121 -> (bin.get(at).toInt() and 0xFF).toFloat().let { if (normalized) it / 255f else it }
                    5123 -> (bin.getShort(at).toInt() and 0xFFFF).toFloat().let { if (normalized) it / 65535f else it }
                    // Unsigned 32-bit indices are widened through Long so values above
                    // Int.MAX_VALUE stay positive.
                    5125 -> (bin.getInt(at).toLong() and 0xFFFFFFFFL).toFloat()
                    5120 -> bin.get(at).toFloat()
                    else -> bin.getShort(at).toFloat()
                }
            }
        }

        private fun materialRgb(gltf: JSONObject, material: Int): Int {
            // Any missing step, including material -1 when the primitive names none, gives the
            // light grey 0xBFBFBF.
            val f = gltf.optJSONArray("materials")?.optJSONObject(material)
                ?.optJSONObject("pbrMetallicRoughness")?.optJSONArray("baseColorFactor") ?: return 0xBFBFBF
            // A missing channel defaults to 0.75, which becomes 191 (0xBF) and matches the grey
            // fallback; the fourth value, alpha, is not read.
            val c = IntArray(3) { (f.optDouble(it, 0.75) * 255).toInt().coerceIn(0, 255) }
            return (c[0] shl 16) or (c[1] shl 8) or c[2]
        }

        private fun triangleArea(v: FloatArray, a: Int, b: Int, c: Int): Float {
            val ux = v[3 * b] - v[3 * a]; val uy = v[3 * b + 1] - v[3 * a + 1]; val uz = v[3 * b + 2] - v[3 * a + 2]
            val wx = v[3 * c] - v[3 * a]; val wy = v[3 * c + 1] - v[3 * a + 1]; val wz = v[3 * c + 2] - v[3 * a + 2]
            // Cross product of the two edge vectors; its length is twice the triangle's area.
            val x = uy * wz - uz * wy; val y = uz * wx - ux * wz; val z = ux * wy - uy * wx
            return 0.5f * kotlin.math.sqrt(x * x + y * y + z * z)
        }
    }
}
