/*
 * Renders a square ARGB thumbnail of a mesh on the CPU. Each vertex is tilted 45° about X, then
 * projected orthographically to x and screen y, with the rotated z kept as depth. Every triangle
 * is filled with one flat colour into an int colour buffer guarded by a float depth buffer. render
 * takes a ThreeMfModel, may shrink it with prepareRenderModel, and draws each instance with its
 * model matrix and colour segments; renderQuantizedMesh draws raw arrays with a palette index per
 * face. Both compute 2D bounds, fit them with computeView, then call rasterizeTriangle per face;
 * the object keeps no mutable state between calls.
 */
package com.garrivik.business_home.stl

import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.Matrix
import java.util.Arrays
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * 软光栅预览：把网格按倾斜视角投影后逐三角面着色，生成缩略图。
 */
object ModelColorQuantizationPreview {

    /**
     * Fills every pixel no triangle covers, and is the luminance reference that ensureContrast
     * pushes face colours away from.
     */
    private const val BG_COLOR = 0xFFEFEFEF.toInt()
    /**
     * Triangle budget shared by simplification in prepareRenderModel and stride sampling in
     * renderQuantizedMesh.
     */
    private const val TARGET_TRIANGLES = 120_000
    /**
     * With a negative angle SIN_T is about -0.707, so a vertex at (0,0,1) gets rotated y 0.707 and
     * depth 0.707, and appears above the origin on screen.
     */
    private val TILT_X_RAD = (-Math.PI / 4.0).toFloat()
    private val COS_T = cos(TILT_X_RAD)
    private val SIN_T = sin(TILT_X_RAD)

    /** 三角面过多时最多简化三轮，直至不超过 TARGET_TRIANGLES 或无法再减少。 */
    fun prepareRenderModel(model: ThreeMfModel): ThreeMfModel {
        var current = model
        var passes = 0
        while (passes < 3 && current.triangleCount > TARGET_TRIANGLES) {
            // For 480,000 triangles the ratio is 0.25; for 3,000,000 it would be 0.04 and is
            // raised to 0.05.
            val ratio = (TARGET_TRIANGLES.toFloat() / current.triangleCount.toFloat())
                .coerceIn(0.05f, 1f)
            val geoms = MeshSimplifier.simplifyGeometries(
                current.meshes,
                current.meshes.keys,
                ratio,
            )
            if (geoms.isEmpty()) break
            // Simplified meshes replace only their own keys; meshes the simplifier did not return
            // stay as they were.
            val next = current.meshes.toMutableMap()
            next.putAll(geoms)
            // Counts triangles per instance, so a mesh placed by several instances counts once per
            // placement; a missing key adds zero.
            var reduced = 0
            for (inst in current.instances) {
                reduced += (next[inst.key]?.indexCount ?: 0) / 3
            }
            // Stops when the pass produced nothing or did not lower the count, so the loop cannot
            // spin without progress.
            if (reduced <= 0 || reduced >= current.triangleCount) break
            // World bounds are recomputed because simplification can move vertices.
            val (minW, maxW) = ThreeMfParser.worldAabbForInstances(current.instances, next)
            current = current.copy(
                meshes = next,
                triangleCount = reduced,
                worldMin = minW,
                worldMax = maxW,
            )
            passes++
        }
        return current
    }

    fun render(model: ThreeMfModel, sizePx: Int, prepareIfNeeded: Boolean = true): Bitmap? {
        // Returns null for a non-positive size or a model with no instances.
        if (sizePx <= 0 || model.instances.isEmpty()) return null
        val renderModel = if (prepareIfNeeded) prepareRenderModel(model) else model
        return rasterizeModel(renderModel, sizePx)
    }

    /**
     * 直接用量化网格数据绘制：每个三角面按其色盘索引着色。
     * 三角面超过 TARGET_TRIANGLES 时按固定步长抽样。
     */
    fun renderQuantizedMesh(
        vertices: FloatArray,
        indices: IntArray,
        faceColors: ShortArray,
        palette: IntArray,
        sizePx: Int,
    ): Bitmap? {
        // Needs at least one triangle's worth of data: nine floats, three indices and one face
        // colour.
        if (sizePx <= 0 || vertices.size < 9 || indices.size < 3 || faceColors.isEmpty()) return null
        // Faces beyond the shorter of the index and colour arrays are ignored.
        val tris = minOf(indices.size / 3, faceColors.size)
        if (tris == 0) return null
        // Ceiling division: 250,000 triangles give step (250,000 + 119,999) / 120,000 = 3, so
        // faces 0, 3, 6 and so on are drawn, about 83,334 in all.
        val step = max(1, (tris + TARGET_TRIANGLES - 1) / TARGET_TRIANGLES)
        // Bounds use the same stride, so the framing matches the sampled faces.
        val bounds = computeBounds(vertices, indices, null, step) ?: return null
        val view = computeView(bounds, sizePx)
        val colorBuf = IntArray(sizePx * sizePx)
        Arrays.fill(colorBuf, BG_COLOR)
        // Negative infinity lets the first fragment at any pixel pass the depth test.
        val depthBuf = FloatArray(sizePx * sizePx) { Float.NEGATIVE_INFINITY }
        // Scratch arrays are reused for every corner to avoid per-triangle allocation.
        val corner = FloatArray(4)
        val world = FloatArray(4)
        val screen = FloatArray(3)
        val mx = FloatArray(3)
        val my = FloatArray(3)
        val mz = FloatArray(3)
        var tri = 0
        while (tri < tris) {
            val base = tri * 3
            var ok = true
            for (i in 0..2) {
                // A corner with an out-of-range index drops the whole face.
                if (!projectVertex(vertices, indices, base + i, null, corner, world, screen)) {
                    ok = false
                    break
                }
                mx[i] = screen[0]
                my[i] = screen[1]
                mz[i] = screen[2]
            }
            if (ok) {
                // Treats the short as unsigned, so 0xFFFF means index 65,535 rather than -1.
                val paletteIndex = faceColors[tri].toInt() and 0xFFFF
                // An index outside the palette falls back to gray.
                val baseColor = palette.getOrNull(paletteIndex) ?: Color.GRAY
                // Rebuilding with Color.rgb forces alpha to 255, whatever alpha the palette entry
                // held.
                val color = ensureContrast(
                    Color.rgb(
                        (baseColor shr 16) and 0xFF,
                        (baseColor shr 8) and 0xFF,
                        baseColor and 0xFF,
                    ),
                )
                rasterizeTriangle(mx, my, mz, color, view, colorBuf, depthBuf)
            }
            tri += step
        }
        return Bitmap.createBitmap(colorBuf, sizePx, sizePx, Bitmap.Config.ARGB_8888)
    }

    /**
     * Draws every instance with its model matrix; triangles are not sampled here, so the size
     * limit relies on prepareRenderModel.
     */
    private fun rasterizeModel(model: ThreeMfModel, sizePx: Int): Bitmap? {
        val bounds = computeModelBounds(model) ?: return null
        val view = computeView(bounds, sizePx)
        val colorBuf = IntArray(sizePx * sizePx)
        Arrays.fill(colorBuf, BG_COLOR)
        val depthBuf = FloatArray(sizePx * sizePx) { Float.NEGATIVE_INFINITY }

        val corner = FloatArray(4)
        val world = FloatArray(4)
        val screen = FloatArray(3)
        val mx = FloatArray(3)
        val my = FloatArray(3)
        val mz = FloatArray(3)

        for (instance in model.instances) {
            val geo = model.meshes[instance.key] ?: continue
            // Instances whose mesh has fewer than nine position floats are skipped.
            val pos = readPositions(geo) ?: continue
            val idx = readIndices(geo)
            val triCount = idx.size / 3
            if (triCount == 0) continue

            val segments = geo.colorSegments
            // Used for faces that fall in no colour segment.
            val defaultColor = ensureContrast(resolveDefaultColor(instance))
            val matrix = instance.modelMatrix
            // Resets per instance because segment offsets are relative to this mesh's index
            // buffer.
            var segmentCursor = 0

            for (tri in 0 until triCount) {
                val base = tri * 3
                var okTriangle = true
                for (i in 0..2) {
                    if (!projectVertex(pos, idx, base + i, matrix, corner, world, screen)) {
                        okTriangle = false
                        break
                    }
                    mx[i] = screen[0]
                    my[i] = screen[1]
                    mz[i] = screen[2]
                }
                if (!okTriangle) continue

                // Faces are visited in increasing index order, so the cursor mostly moves forward
                // and the search stays cheap.
                val (color, nextCursor) = findSegmentColorFast(segments, base, defaultColor, segmentCursor)
                segmentCursor = nextCursor
                val finalColor = ensureContrast(color)
                rasterizeTriangle(mx, my, mz, finalColor, view, colorBuf, depthBuf)
            }
        }
        return Bitmap.createBitmap(colorBuf, sizePx, sizePx, Bitmap.Config.ARGB_8888)
    }

    /**
     * Fills one projected triangle with a flat colour: corners map to pixels, each pixel centre in
     * the clamped bounding box is tested with edge functions, and depth is interpolated for the
     * depth test.
     */
    private fun rasterizeTriangle(
        mx: FloatArray,
        my: FloatArray,
        mz: FloatArray,
        color: Int,
        view: ViewTransform,
        colorBuf: IntArray,
        depthBuf: FloatArray,
    ) {
        // Example: with half 128, scale 21.504 and cx 0, a vertex at x = 1 lands at pixel x 149.5.
        val x0 = view.half + (mx[0] - view.cx) * view.scale
        val y0 = view.half + (my[0] - view.cy) * view.scale
        val x1 = view.half + (mx[1] - view.cx) * view.scale
        val y1 = view.half + (my[1] - view.cy) * view.scale
        val x2 = view.half + (mx[2] - view.cx) * view.scale
        val y2 = view.half + (my[2] - view.cy) * view.scale

        // Twice the signed screen area; its sign depends on winding.
        val area = edge(x0, y0, x1, y1, x2, y2)
        // Bounding box is clamped to the image so only visible pixels are scanned.
        val minX = max(0, kotlin.math.floor(minOf(x0, x1, x2).toDouble()).toInt())
        val maxX = min(view.sizePx - 1, kotlin.math.ceil(maxOf(x0, x1, x2).toDouble()).toInt())
        val minY = max(0, kotlin.math.floor(minOf(y0, y1, y2).toDouble()).toInt())
        val maxY = min(view.sizePx - 1, kotlin.math.ceil(maxOf(y0, y1, y2).toDouble()).toInt())

        // 退化或只覆盖单个像素的三角形：只画重心所在像素
        if (minX > maxX || minY > maxY || abs(area) < 1e-4f || (maxX == minX && maxY == minY)) {
            val px = ((x0 + x1 + x2) / 3f).toInt().coerceIn(0, view.sizePx - 1)
            val py = ((y0 + y1 + y2) / 3f).toInt().coerceIn(0, view.sizePx - 1)
            val depth = (mz[0] + mz[1] + mz[2]) / 3f
            val index = py * view.sizePx + px
            if (depth >= depthBuf[index]) {
                depthBuf[index] = depth
                colorBuf[index] = color
            }
            return
        }

        // Dividing by the signed area makes all three weights non-negative inside the triangle for
        // either winding, so no faces are culled by orientation.
        val invArea = 1f / area
        for (py in minY..maxY) {
            // Samples at pixel centres.
            val fy = py + 0.5f
            val row = py * view.sizePx
            for (px in minX..maxX) {
                val fx = px + 0.5f
                val w0 = edge(x1, y1, x2, y2, fx, fy) * invArea
                val w1 = edge(x2, y2, x0, y0, fx, fy) * invArea
                val w2 = edge(x0, y0, x1, y1, fx, fy) * invArea
                if (w0 < 0f || w1 < 0f || w2 < 0f) continue
                // Barycentric depth; with >= a later triangle wins ties, and larger z counts as
                // nearer.
                val depth = w0 * mz[0] + w1 * mz[1] + w2 * mz[2]
                val index = row + px
                if (depth >= depthBuf[index]) {
                    depthBuf[index] = depth
                    colorBuf[index] = color
                }
            }
        }
    }

    /** 取出顶点（可选经模型矩阵变换），绕 X 轴倾斜后写入 out：x、屏幕 y、深度。 */
    private fun projectVertex(
        pos: FloatArray,
        idx: IntArray,
        cornerIndex: Int,
        matrix: FloatArray?,
        corner: FloatArray,
        world: FloatArray,
        out: FloatArray,
    ): Boolean {
        // Returns false instead of throwing for indices outside either array.
        if (cornerIndex < 0 || cornerIndex >= idx.size) return false
        val vi = idx[cornerIndex] * 3
        if (vi + 2 >= pos.size) return false

        if (matrix != null) {
            corner[0] = pos[vi]
            corner[1] = pos[vi + 1]
            corner[2] = pos[vi + 2]
            corner[3] = 1f
            // Android Matrix treats the array as a column-major 4x4 and multiplies the homogeneous
            // corner.
            Matrix.multiplyMV(world, 0, matrix, 0, corner, 0)
            // Rotation about X by the tilt angle; x is unchanged.
            val y1 = world[1] * COS_T - world[2] * SIN_T
            val z1 = world[1] * SIN_T + world[2] * COS_T
            out[0] = world[0]
            // Negated so that larger rotated y appears higher in the image, where pixel rows grow
            // downward.
            out[1] = -y1
            out[2] = z1
        } else {
            val y1 = pos[vi + 1] * COS_T - pos[vi + 2] * SIN_T
            val z1 = pos[vi + 1] * SIN_T + pos[vi + 2] * COS_T
            out[0] = pos[vi]
            out[1] = -y1
            out[2] = z1
        }
        return true
    }

    /** 仅当三角面落在某颜色段内时用该段颜色，否则用默认色；返回颜色与下次查找的起始段。 */
    private fun findSegmentColorFast(
        segments: List<MeshColorSegment>?,
        indexOffset: Int,
        defaultColor: Int,
        startCursor: Int,
    ): Pair<Int, Int> {
        // Without segments every face gets the default colour and the cursor resets to 0.
        if (segments.isNullOrEmpty()) return defaultColor to 0
        // Walks back, then forward, from the cursor; this assumes segments are sorted by
        // indexOffset and do not overlap.
        var i = startCursor.coerceIn(0, segments.lastIndex)
        while (i > 0 && indexOffset < segments[i].indexOffset) i--
        while (i < segments.lastIndex &&
            indexOffset >= segments[i].indexOffset + segments[i].indexCount
        ) {
            i++
        }
        val seg = segments[i]
        // An offset in a gap between segments, or past the last one, keeps the default colour.
        if (indexOffset < seg.indexOffset ||
            indexOffset >= seg.indexOffset + seg.indexCount
        ) {
            return defaultColor to i
        }
        // Tints are 0–1 floats scaled to bytes: 1.0 gives 255 and 0.5 gives 127, and out-of-range
        // values are clamped.
        val color = Color.rgb(
            (seg.tintR * 255f).toInt().coerceIn(0, 255),
            (seg.tintG * 255f).toInt().coerceIn(0, 255),
            (seg.tintB * 255f).toInt().coerceIn(0, 255),
        )
        return color to i
    }

    /**
     * Bounds use every stored vertex, indexed or not, after the model matrix and tilt; depth is
     * ignored because only screen x and y affect framing.
     */
    private fun computeModelBounds(model: ThreeMfModel): Bounds? {
        var minX = Float.POSITIVE_INFINITY
        var minY = Float.POSITIVE_INFINITY
        var maxX = Float.NEGATIVE_INFINITY
        var maxY = Float.NEGATIVE_INFINITY
        val world = FloatArray(4)
        var has = false
        for (instance in model.instances) {
            val pos = model.meshes[instance.key]?.let { readPositions(it) } ?: continue
            val matrix = instance.modelMatrix
            for (vi in 0 until pos.size / 3) {
                val i = vi * 3
                if (matrix != null) {
                    Matrix.multiplyMV(
                        world,
                        0,
                        matrix,
                        0,
                        floatArrayOf(pos[i], pos[i + 1], pos[i + 2], 1f),
                        0,
                    )
                    val y1 = world[1] * COS_T - world[2] * SIN_T
                    minX = min(minX, world[0]); minY = min(minY, -y1)
                    maxX = max(maxX, world[0]); maxY = max(maxY, -y1)
                } else {
                    val y1 = pos[i + 1] * COS_T - pos[i + 2] * SIN_T
                    minX = min(minX, pos[i]); minY = min(minY, -y1)
                    maxX = max(maxX, pos[i]); maxY = max(maxY, -y1)
                }
                has = true
            }
        }
        return if (!has || !minX.isFinite()) null else Bounds(minX, minY, maxX, maxY)
    }

    /**
     * Unlike computeModelBounds, only vertices reached by the sampled indices count, and corners
     * that fail projection are skipped.
     */
    private fun computeBounds(
        positions: FloatArray,
        indices: IntArray,
        matrix: FloatArray?,
        step: Int,
    ): Bounds? {
        var minX = Float.POSITIVE_INFINITY
        var minY = Float.POSITIVE_INFINITY
        var maxX = Float.NEGATIVE_INFINITY
        var maxY = Float.NEGATIVE_INFINITY
        var has = false
        val corner = FloatArray(4)
        val world = FloatArray(4)
        val screen = FloatArray(3)
        val tris = indices.size / 3
        var tri = 0
        while (tri < tris) {
            val base = tri * 3
            for (i in 0..2) {
                if (!projectVertex(positions, indices, base + i, matrix, corner, world, screen)) continue
                minX = min(minX, screen[0])
                minY = min(minY, screen[1])
                maxX = max(maxX, screen[0])
                maxY = max(maxY, screen[1])
                has = true
            }
            tri += step
        }
        // Null when nothing projected or the values are not finite, which makes the renderer
        // return null.
        return if (!has || !minX.isFinite()) null else Bounds(minX, minY, maxX, maxY)
    }

    /**
     * Fits the larger span into 84% of the image while keeping aspect; for example, size 256 and
     * span 10 give scale 256 × 0.84 / 10 = 21.504.
     */
    private fun computeView(bounds: Bounds, sizePx: Int): ViewTransform {
        // The floor keeps a flat or single-point model from dividing by zero.
        val spanX = (bounds.maxX - bounds.minX).coerceAtLeast(0.001f)
        val spanY = (bounds.maxY - bounds.minY).coerceAtLeast(0.001f)
        val span = max(spanX, spanY)
        return ViewTransform(
            // 四周各留 8% 边距
            scale = sizePx * (1f - 0.08f * 2f) / span,
            cx = (bounds.minX + bounds.maxX) * 0.5f,
            cy = (bounds.minY + bounds.maxY) * 0.5f,
            half = sizePx * 0.5f,
            sizePx = sizePx,
        )
    }

    private fun readPositions(geo: MeshGeometry): FloatArray? {
        // duplicate shares the data but has its own position, so reading here does not move the
        // mesh's buffer.
        val pos = geo.positions.duplicate()
        pos.position(0)
        // Fewer than nine floats cannot form a triangle, so null.
        if (pos.remaining() < 9) return null
        val buf = FloatArray(pos.remaining())
        pos.get(buf)
        return buf
    }

    /**
     * Copies at most indexCount indices, and fewer if the buffer holds less; a negative count
     * reads nothing.
     */
    private fun readIndices(geo: MeshGeometry): IntArray {
        val count = geo.indexCount.coerceAtLeast(0)
        if (count == 0) return IntArray(0)
        // 32-bit indices take precedence; 16-bit indices are used only when no int buffer is
        // present.
        geo.indicesInt?.let { src ->
            val buf = src.duplicate()
            buf.position(0)
            val n = minOf(count, buf.remaining())
            val out = IntArray(n)
            buf.get(out)
            return out
        }
        val src = geo.indices ?: return IntArray(0)
        val buf = src.duplicate()
        buf.position(0)
        val n = minOf(count, buf.remaining())
        val shorts = ShortArray(n)
        buf.get(shorts)
        // Masking keeps 16-bit indices above 32,767 positive.
        return IntArray(n) { shorts[it].toInt() and 0xFFFF }
    }

    /**
     * A missing tint channel defaults to 0.45, which becomes 114.
     */
    private fun resolveDefaultColor(instance: MeshInstance): Int {
        return Color.rgb(
            ((instance.tintR ?: 0.45f) * 255f).toInt().coerceIn(0, 255),
            ((instance.tintG ?: 0.45f) * 255f).toInt().coerceIn(0, 255),
            ((instance.tintB ?: 0.45f) * 255f).toInt().coerceIn(0, 255),
        )
    }

    /**
     * Luminance uses the 0.299/0.587/0.114 weights; only colours close in brightness to the
     * background are changed.
     */
    private fun ensureContrast(color: Int): Int {
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        val lum = 0.299f * r + 0.587f * g + 0.114f * b
        val bgLum = 0.299f * Color.red(BG_COLOR) + 0.587f * Color.green(BG_COLOR) +
            0.114f * Color.blue(BG_COLOR)
        // BG_COLOR has luminance 239. Colours within 40 of it are pushed away by halving, e.g.
        // (250,250,250) becomes (125,125,125) and (220,220,220) becomes (110,110,110).
        if (abs(lum - bgLum) >= 40f) return color
        val scale = 0.5f
        return Color.rgb(
            (r * scale).toInt().coerceIn(0, 255),
            (g * scale).toInt().coerceIn(0, 255),
            (b * scale).toInt().coerceIn(0, 255),
        )
    }

    /**
     * Twice the signed area of triangle a, b, c; zero when c lies on line ab.
     */
    private fun edge(ax: Float, ay: Float, bx: Float, by: Float, cx: Float, cy: Float): Float =
        (cx - ax) * (by - ay) - (cy - ay) * (bx - ax)

    /**
     * Screen-space extent after tilt and projection, before scaling.
     */
    private data class Bounds(
        val minX: Float,
        val minY: Float,
        val maxX: Float,
        val maxY: Float,
    )

    /**
     * Maps projected coordinates to pixels: subtract the centre, multiply by scale, then add half
     * the image size.
     */
    private data class ViewTransform(
        val scale: Float,
        val cx: Float,
        val cy: Float,
        val half: Float,
        val sizePx: Int,
    )
}
