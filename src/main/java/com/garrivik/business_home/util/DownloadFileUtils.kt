package com.garrivik.business_home.util

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import java.io.File

object DownloadFileUtils {

    /**
     * Downloads [url] (through Glide's cache) off the main thread and saves it to the shared
     * Pictures collection as [name], or as the url's last path segment when [name] is empty.
     * [callback] runs on the main thread after a successful save; failures are only logged.
     */
    fun saveLocalFile(context: Context, url: String, name: String, callback: () -> Unit) {
        val appContext = context.applicationContext
        Thread {
            try {
                val file: File = Glide.with(appContext).asFile().load(url).submit().get()
                val fileName = name.ifEmpty { url.substringAfterLast('/').substringBefore('?').ifEmpty { "${System.currentTimeMillis()}.jpg" } }
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/*")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val uri = appContext.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: return@Thread
                appContext.contentResolver.openOutputStream(uri)?.use { out ->
                    file.inputStream().use { it.copyTo(out) }
                }
                Handler(Looper.getMainLooper()).post(callback)
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }.start()
    }
}
