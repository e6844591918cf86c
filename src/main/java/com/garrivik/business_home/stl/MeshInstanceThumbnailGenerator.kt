/*
 * Draws a flat-shaded preview of one mesh instance on the CPU. Each vertex goes through the
 * instance's model matrix, then a fixed rotation about X. The result is projected
 * orthographically, keeping depth only for ordering. The sampled triangles are scaled to fit the
 * bitmap, sorted by average depth, and filled in one tint with a faint outline, so later ones
 * overdraw earlier ones.
 */
package com.garrivik.business_home.stl

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.opengl.Matrix
import kotlin.math.cos
import kotlin.math.sin

/**
 * Software preview (no GL): projects the instance's triangles with a fixed tilt and
 * paints them back to front onto a [Bitmap].
 */
internal object MeshInstanceThumbnailGenerator {

    /**
     * Rotation of -45° about X, applied to model-space points before projection.
     */
    private val TILT_X_RAD = (-Math.PI / 4.0).toFloat()
    private val COS_T = cos(TILT_X_RAD.toDouble()).toFloat()
    private val SIN_T = sin(TILT_X_RAD.toDouble()).toFloat()

    /** Upper bound on triangles drawn; larger meshes are sampled evenly. */
    private const val MAX_TRIANGLES = 12_000

    fun render(mesh: MeshGeometry, instance: MeshInstance, sizePx: Int): Bitmap? {
        if (sizePx <= 0) return null
        val pos = mesh.positions.duplicate().also { it.position(0) }
        val posArr = FloatArray(pos.remaining())
        pos.get(posArr)
        if (posArr.size < 9) return null

        val tri = readTriangleIndices(mesh) ?: return null
        val triCount = tri.size / 3
        if (triCount == 0) return null

        val combined = instance.modelMatrix
        val tmp = FloatArray(4)
        val triPoints = ArrayList<FloatArray>(minOf(triCount, MAX_TRIANGLES))
        var minU = Float.POSITIVE_INFINITY
        var maxU = Float.NEGATIVE_INFINITY
        var minV = Float.POSITIVE_INFINITY
        var maxV = Float.NEGATIVE_INFINITY

        // Integer division picks every step-th triangle: 30,000 triangles give step 2 and 15,000
        // drawn, so the count can reach just under twice MAX_TRIANGLES.
        val step = maxOf(1, triCount / MAX_TRIANGLES)
        var t = 0
        while (t < triCount) {
            var ok = true
            val corners = FloatArray(9)
            var ti = 0
            while (ti < 3) {
                val vi = tri[t * 3 + ti]
                val p = vi * 3
                // A triangle with any vertex beyond the position array is dropped, though its
                // earlier corners have already widened the bounds.
                if (p + 2 >= posArr.size) {
                    ok = false
                    break
                }
                Matrix.multiplyMV(tmp, 0, combined, 0, floatArrayOf(
                    posArr[p], posArr[p + 1], posArr[p + 2], 1f
                ), 0)
                // y is negated because canvas y grows downward, keeping the model's up direction
                // toward the top of the image.
                val y2 = -(tmp[1] * COS_T - tmp[2] * SIN_T)
                val z2 = tmp[1] * SIN_T + tmp[2] * COS_T
                val u = tmp[0]
                val v = y2
                val d = z2
                corners[ti * 3] = u
                corners[ti * 3 + 1] = v
                corners[ti * 3 + 2] = (corners[ti * 3 + 2] + d)
                minU = minOf(minU, u)
                minV = minOf(minV, v)
                maxU = maxOf(maxU, u)
                maxV = maxOf(maxV, v)
                ti++
            }
            if (ok) {
                // average depth for sort
                val depth = (corners[2] + corners[5] + corners[8]) / 3f
                // The third corner's depth slot now holds the triangle's average depth, which
                // drives the sort; only u and v are used when drawing.
                corners[8] = depth
                triPoints.add(corners)
            }
            t += step
        }

        if (triPoints.isEmpty() || !minU.isFinite()) return null

        // The 1e-3 floor keeps a flat or single-point projection from dividing by zero in the
        // scale.
        val spanX = (maxU - minU).coerceAtLeast(1e-3f)
        val spanY = (maxV - minV).coerceAtLeast(1e-3f)
        // fit the larger span into 84% of the bitmap
        val s = 0.84000003f * sizePx / maxOf(spanX, spanY)
        val cx = (minU + maxU) * 0.5f
        val cy = (minV + maxV) * 0.5f
        val ox = sizePx * 0.5f
        val oy = sizePx * 0.5f

        // Ascending depth: triangles with smaller z2 are painted first and covered by later ones.
        val out = triPoints.sortedBy { it[8] }
        val bmp = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.parseColor("#F4F4F4"))

        val (r, g, b) = resolveTint(instance)
        val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            // Channels are truncated, not rounded, so 0.5 becomes 127.
            color = Color.rgb(
                (r * 255f).toInt().coerceIn(0, 255),
                (g * 255f).toInt().coerceIn(0, 255),
                (b * 255f).toInt().coerceIn(0, 255),
            )
        }
        val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 0.6f
            color = Color.argb(48, 0, 0, 0)
        }

        val path = Path()
        for (p in out) {
            path.reset()
            for (i in 0 until 3) {
                val px = ox + (p[i * 3] - cx) * s
                val py = oy + (p[i * 3 + 1] - cy) * s
                if (i == 0) path.moveTo(px, py) else path.lineTo(px, py)
            }
            path.close()
            canvas.drawPath(path, fill)
            canvas.drawPath(path, stroke)
        }

        return bmp
    }

    private fun resolveTint(instance: MeshInstance): Triple<Float, Float, Float> {
        val r = instance.tintR
        val g = instance.tintG
        val b = instance.tintB
        if (r != null && g != null && b != null) return Triple(r, g, b)
        // Used when any of the three tint channels is null.
        return Triple(0.38f, 0.58f, 0.92f)
    }

    /**
     * Returns all indices from position 0, with 16-bit values masked to unsigned; null only when
     * neither buffer exists.
     */
    private fun readTriangleIndices(mesh: MeshGeometry): IntArray? {
        val s = mesh.indices
        if (s != null) {
            val buf = s.duplicate().also { it.position(0) }
            val arr = ShortArray(buf.remaining())
            buf.get(arr)
            return IntArray(arr.size) { i -> arr[i].toInt() and 0xFFFF }
        }
        val ii = mesh.indicesInt ?: return null
        val buf = ii.duplicate().also { it.position(0) }
        val out = IntArray(buf.remaining())
        buf.get(out)
        return out
    }
}
