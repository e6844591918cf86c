/*
 * Opens Android's visual-media picker for PictureSelector and turns the chosen uris into
 * LocalMedia results. onOpenGallery maps PictureSelector's mime type to a picker media type,
 * registers a one-shot launcher under a fresh registry key and launches it. The launcher's
 * callback unregisters itself and hands the uris to deliver, which copies each item on a
 * background thread and posts the finished list to the listener on the main thread. An empty
 * selection, or a context that is not a ComponentActivity, ends in onCancel instead.
 */
package com.garrivik.lib_common.util.chooser

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.garrivik.lib_common.util.PicSelectUtil
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.concurrent.atomic.AtomicInteger
import spa.lyh.cn.chooser.OpenGalleryEngine

/**
 * Picks from Android's own photo picker instead of PictureSelector's album. Each picked item is
 * copied into the app cache; path is the content uri, realPath the copy.
 */
class AndroidGalleryEngine : OpenGalleryEngine {

    override fun onOpenGallery(
        context: Context,
        mimeType: Int,
        maxSelectNum: Int,
        call: OnResultCallbackListener<LocalMedia>
    ) {
        // Registry launchers need a ComponentActivity, so any other context cancels at once and no
        // picker is opened.
        val activity = context as? ComponentActivity ?: run {
            call.onCancel()
            return
        }
        val mediaType = when (mimeType) {
            SelectMimeType.ofVideo() -> ActivityResultContracts.PickVisualMedia.VideoOnly
            SelectMimeType.ofAll() -> ActivityResultContracts.PickVisualMedia.ImageAndVideo
            else -> ActivityResultContracts.PickVisualMedia.ImageOnly
        }
        val request = PickVisualMediaRequest.Builder().setMediaType(mediaType).build()
        // Each call takes a new number from the shared counter, e.g. AndroidGalleryEngine#1 and
        // then #2, so a second open does not reuse the key of a launcher still waiting for its
        // result.
        val key = "AndroidGalleryEngine#" + keys.incrementAndGet()
        // PickMultipleVisualMedia rejects a limit of 1 or less, so single selection uses
        // PickVisualMedia.
        if (maxSelectNum > 1) {
            lateinit var launcher: androidx.activity.result.ActivityResultLauncher<PickVisualMediaRequest>
            // The keyed register takes no lifecycle owner, so it may be called at any time;
            // unregistering in the callback means each launcher serves exactly one result.
            launcher = activity.activityResultRegistry.register(
                key, ActivityResultContracts.PickMultipleVisualMedia(maxSelectNum)
            ) { uris ->
                launcher.unregister()
                deliver(context, uris, call)
            }
            launcher.launch(request)
        } else {
            lateinit var launcher: androidx.activity.result.ActivityResultLauncher<PickVisualMediaRequest>
            launcher = activity.activityResultRegistry.register(
                key, ActivityResultContracts.PickVisualMedia()
            ) { uri ->
                launcher.unregister()
                // A cancelled single pick yields null, which becomes an empty list and so ends in
                // onCancel.
                deliver(context, listOfNotNull(uri), call)
            }
            launcher.launch(request)
        }
    }

    private fun deliver(
        context: Context,
        uris: List<android.net.Uri>,
        call: OnResultCallbackListener<LocalMedia>
    ) {
        if (uris.isEmpty()) {
            call.onCancel()
            return
        }
        // The copying runs on a new thread, and the result is posted to the main looper so
        // onResult is called on the main thread.
        Thread {
            val result = ArrayList<LocalMedia>()
            uris.forEach { uri ->
                val media = LocalMedia.create()
                media.path = uri.toString()
                // When the copy fails, realPath falls back to the uri string as well.
                media.realPath = PicSelectUtil.getFileFromContentUri(context, uri) ?: uri.toString()
                // When the resolver reports no type, image/jpeg is assumed.
                media.mimeType = context.contentResolver.getType(uri) ?: "image/jpeg"
                result.add(media)
            }
            Handler(Looper.getMainLooper()).post { call.onResult(result) }
        }.start()
    }

    private companion object {
        val keys = AtomicInteger()
    }
}
