/*
 * Blurs a view: from Android 12 (API 31) on it applies a platform render effect, and on older
 * versions it swaps an ImageView's bitmap for a downscaled-then-upscaled copy. applyBlur picks the
 * path. clearBlur only removes the render effect, so a legacy-blurred ImageView keeps its softened
 * bitmap until a new image is set.
 */
package com.garrivik.share.util

import android.graphics.Bitmap
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import com.garrivik.lib_common.ext.dp

object BlurHelper {

    private const val BLUR_RADIUS_DP = 30f

    /**
     * The render effect uses this pixel value, while the legacy path is given the raw dp radius.
     */
    fun applyBlur(view: View, radiusDp: Float = BLUR_RADIUS_DP) {
        val px = radiusDp.dp
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            view.setRenderEffect(
                RenderEffect.createBlurEffect(px, px, Shader.TileMode.CLAMP)
            )
            return
        }
        if (view is ImageView) {
            val drawable = view.drawable
            val bitmap = (drawable as? BitmapDrawable)?.bitmap
            if (bitmap != null) {
                val blurred = blurBitmapLegacy(bitmap, radiusDp)
                // A radius of zero or less returns the same bitmap, and then the view is left
                // untouched.
                if (blurred !== bitmap) {
                    view.setImageBitmap(blurred)
                }
            }
        }
    }

    /**
     * Low-radius, high-speed blur:
     * 1) scale down (coarser radius ~= larger dp)
     * 2) scale back up to original size
     */
    fun blurBitmapLegacy(source: Bitmap, radiusDp: Float = BLUR_RADIUS_DP): Bitmap {
        if (radiusDp <= 0f) return source

        // Keep a low effective radius by using very low source scale.
        val scale = (20f / radiusDp).coerceIn(0.04f, 0.35f)
        val scaledWidth = (source.width * scale).toInt().coerceAtLeast(1)
        val scaledHeight = (source.height * scale).toInt().coerceAtLeast(1)
        val downScaled = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true)
        val upScaled = Bitmap.createScaledBitmap(downScaled, source.width, source.height, true)
        // createScaledBitmap can return its input when the sizes match, so the intermediate is
        // recycled only when it is a separate object from the result.
        if (downScaled !== upScaled) downScaled.recycle()
        return upScaled
    }

    fun clearBlur(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            view.setRenderEffect(null)
        }
    }
}
