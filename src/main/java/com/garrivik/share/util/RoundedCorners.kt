/*
 * Rounds a bitmap for Glide: the source is painted through a shader into a rounded rectangle with
 * per-corner radii, on a canvas first filled with fillColor. equals, hashCode and
 * updateDiskCacheKey all cover the same five values, so Glide's memory and disk caches keep
 * different settings apart.
 */
package com.garrivik.share.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Glide transformation rounding each corner by its own radius (px, order tl, tr, br, bl); the cut
 * corners are filled with fillColor.
 */
class RoundedCorners(
    private val tl: Float,
    private val tr: Float,
    private val br: Float,
    private val bl: Float,
    private val fillColor: Int,
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val w = toTransform.width
        val h = toTransform.height
        // The result takes the source's own size, whatever outWidth and outHeight ask for.
        val result = pool.get(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(fillColor)
        val path = Path().apply {
            // Each corner takes an x and a y radius, so each value appears twice, in tl, tr, br,
            // bl order.
            addRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()),
                floatArrayOf(tl, tl, tr, tr, br, br, bl, bl), Path.Direction.CW)
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        canvas.drawPath(path, paint)
        return result
    }

    override fun equals(other: Any?): Boolean = other is RoundedCorners &&
        tl == other.tl && tr == other.tr && br == other.br && bl == other.bl && fillColor == other.fillColor

    override fun hashCode(): Int = ID.hashCode() + 31 * listOf(tl, tr, br, bl, fillColor).hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
        // Four floats and one int at 4 bytes each fill the 20-byte buffer exactly.
        messageDigest.update(ByteBuffer.allocate(20).putFloat(tl).putFloat(tr).putFloat(br).putFloat(bl)
            .putInt(fillColor).array())
    }

    private companion object {
        const val ID = "com.garrivik.share.util.RoundedCorners"
    }
}
