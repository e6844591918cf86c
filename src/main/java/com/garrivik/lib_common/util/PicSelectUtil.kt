package com.garrivik.lib_common.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.util.UUID

object PicSelectUtil {

    /**
     * Copies the content behind [uri] into the app cache and returns the copy's path, or null
     * when it cannot be read. A file:// uri gives its own path.
     */
    @JvmStatic
    fun getFileFromContentUri(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        return try {
            val dir = File(File(context.cacheDir, "picked"), UUID.randomUUID().toString()).apply { mkdirs() }
            val file = File(dir, displayName(context, uri) ?: "picked_${System.currentTimeMillis()}")
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { src -> file.outputStream().use { src.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            LogUtils.e(e)
            null
        }
    }

    private fun displayName(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0)?.substringAfterLast('/') else null
            }
}
