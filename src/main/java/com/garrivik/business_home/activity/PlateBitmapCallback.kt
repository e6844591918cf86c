/*
 * Turns a bitmap into a centered square JPEG in the cache, then posts to the activity's main
 * handler to hide loading and route to the one-key print screen. The route carries the current
 * meshes, a single plate entry and the source file count. A null bitmap, or a save that returns
 * null, still routes, with a null path.
 */
package com.garrivik.business_home.activity

import android.graphics.Bitmap
import androidx.core.os.bundleOf
import com.garrivik.lib_service.http.resp.ModelFilePlate
import com.garrivik.lib_service.util.FileUtil
import com.garrivik.router.BusinessRoute

class PlateBitmapCallback(
    private val activity: ModelFileViewerActivity,
    private val plateId: Int
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        val squareBmp = bitmap?.let {
            val size = minOf(it.width, it.height)
            if (it.width == size && it.height == size) {
                it
            } else {
                // A 300x200 bitmap gives size 200, x = 50 and y = 0.
                val x = (it.width - size) / 2
                val y = (it.height - size) / 2
                val cropped = Bitmap.createBitmap(it, x, y, size, size)
                // The original is recycled once cropped, so it must not be used after this call.
                it.recycle()
                cropped
            }
        }
        val path = squareBmp?.let { bmp ->
            FileUtil.saveBitmapToCache(bmp, "model_file_plate_${plateId}_${System.currentTimeMillis()}.jpg")?.absolutePath
        }
        activity.mainHandler.post {
            activity.hideLoading()
            val plateList = arrayListOf(
                ModelFilePlate(path, plateId)
            )
            val bundle = bundleOf(
                "mesh" to activity.currentMeshes,
                "plates" to plateList,
                "totalCount" to activity.allSourceFiles.size
            )
            BusinessRoute.routeWithBundle("/home/modelFileOneKeyPrint", bundle)
        }
    }
}
