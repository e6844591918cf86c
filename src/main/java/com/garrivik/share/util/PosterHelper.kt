/*
 * Turns the share poster view into a saved image in three steps. captureView draws the view into
 * an ARGB bitmap and clears its outer corners. flattenForWeChat puts a bitmap that has alpha onto
 * white. saveBitmapToAlbum writes a PNG into the public Pictures folder, through MediaStore on
 * Android 10 and up, and below that through a plain file followed by a media scan.
 */
package com.garrivik.share.util

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.io.FileOutputStream

/**
 * The share poster as an image: capture, flatten (no transparency, for WeChat) and save to the
 * album.
 */
object PosterHelper {

    /** Draws view into a bitmap whose corners are cut by radius (px), leaving them transparent. */
    fun captureView(view: View, radius: Float): Bitmap {
        // The view must already be laid out: Bitmap.createBitmap throws for a width or height of
        // 0.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        if (radius > 0f) {
            val mask = Path().apply {
                // The inverse fill covers only what lies outside the rounded rectangle, so the
                // CLEAR paint below erases just the four corner areas beyond each arc.
                fillType = Path.FillType.INVERSE_WINDING
                addRoundRect(RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()), radius, radius, Path.Direction.CW)
            }
            canvas.drawPath(mask, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            })
        }
        return bitmap
    }

    /**
     * WeChat shows transparency as black: returns a copy on white, or source itself when it has
     * no alpha.
     */
    fun flattenForWeChat(source: Bitmap): Bitmap {
        if (!source.hasAlpha()) return source
        // RGB_565 has no alpha channel, and the white fill shows wherever the source was
        // transparent.
        val out = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(out)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(source, 0f, 0f, null)
        return out
    }

    /** Saves bitmap as PNG into Pictures; true when written. */
    fun saveBitmapToAlbum(activity: Activity, bitmap: Bitmap): Boolean {
        val name = "share_${System.currentTimeMillis()}.png"
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val resolver = activity.contentResolver
                // A null Uri from insert means no entry was created, so the save reports false.
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
                // compress reports whether the PNG was written. A null stream gives false as well.
                resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                dir.mkdirs()
                val file = File(dir, name)
                val saved = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                // The scan runs only on this older path, so the gallery sees the new file.
                if (saved) MediaScannerConnection.scanFile(activity, arrayOf(file.absolutePath), arrayOf("image/png"), null)
                saved
            }
        } catch (e: Exception) {
            // Any exception while saving is logged and returned as false instead of thrown.
            LogUtils.e(e)
            false
        }
    }
}
