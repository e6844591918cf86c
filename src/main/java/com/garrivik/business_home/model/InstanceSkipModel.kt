/*
 * Downloads a 3MF archive into the app cache, reads the excludable object definitions from it, and
 * passes a skip request for chosen object ids to the MessageSender. The download returns a local
 * path or an empty string, and parseExcludeObjects returns an empty list for a blank path, so a
 * failed download yields no objects. The sender and the cache files are the only shared state.
 */
package com.garrivik.business_home.model

import android.content.Context
import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.gcode.ExcludeObjectDefine
import com.garrivik.business_home.gcode.GcodeExcludeParser
import com.garrivik.business_home.stl.ThreeMfParser
import com.garrivik.lib_service.message.MessageSender
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class InstanceSkipModel(val messageSender: MessageSender) {

    /**
     * 下载 3mf, 缓存到 app cache 目录, 返回本地文件路径 (空表示失败).
     */
    fun downloadThreeMfToCache(context: Context, url: String): String {
        // Dropping the query string makes URLs that differ only in parameters share one cache
        // file.
        val cleanUrl = url.substringBefore('?')
        val lastSegment = Uri.parse(cleanUrl).lastPathSegment?.takeIf { it.isNotBlank() } ?: return ""
        // The hash prefix keeps files with the same last segment from different URLs apart.
        val fileName = "${Integer.toHexString(cleanUrl.hashCode())}_${File(lastSegment).name}"
        if (url.isBlank()) return ""
        val targetFile = File(context.cacheDir, fileName)
        // A cached file is reused only if it still looks like a zip; otherwise it is removed and
        // fetched again.
        if (targetFile.isFile && ThreeMfParser.looksLikeZipArchive(targetFile)) return targetFile.absolutePath
        if (targetFile.exists()) targetFile.delete()
        // Writing to a separate file keeps a partial download from ever sitting under the cached
        // name.
        val tempFile = File(context.cacheDir, "$fileName.download")
        tempFile.delete()
        return try {
            URL(url).openStream().use { input ->
                FileOutputStream(tempFile).use { output -> input.copyTo(output) }
            }
            if (!ThreeMfParser.looksLikeZipArchive(tempFile)) {
                tempFile.delete(); return ""
            }
            if (targetFile.exists()) targetFile.delete()
            // When renaming fails, the bytes are copied over instead, then checked again below.
            if (!tempFile.renameTo(targetFile)) {
                tempFile.inputStream().use { input ->
                    FileOutputStream(targetFile).use { output -> input.copyTo(output) }
                }
                tempFile.delete()
            }
            if (!ThreeMfParser.looksLikeZipArchive(targetFile)) {
                targetFile.delete(); return ""
            }
            targetFile.absolutePath
        } catch (e: Exception) {
            LogUtils.e("downloadThreeMfToCache failed: $fileName", e)
            tempFile.delete(); targetFile.delete()
            ""
        }
    }

    fun parseExcludeObjects(threeMfPath: String): List<ExcludeObjectDefine> {
        if (threeMfPath.isBlank()) return emptyList()
        val file = File(threeMfPath)
        return GcodeExcludeParser.parseFromThreeMf(file)
    }

    fun instanceSkip(deviceId: String, gTopic: String, objectIds: List<String>, callback: (() -> Unit)? = null, failCallback: (() -> Unit)? = null) {
        messageSender.instanceSkip(deviceId, gTopic, objectIds, callback, failCallback)
    }
}
