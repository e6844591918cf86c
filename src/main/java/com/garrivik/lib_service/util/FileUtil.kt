package com.garrivik.lib_service.util

import android.graphics.Bitmap
import android.util.Base64
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ZipUtils
import java.io.File
import java.io.FileOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object FileUtil {

    private const val LOG_ZIP = "log.zip"

    // AES-128/CBC key and iv of the upload config request ("data" of LogEncryptCfgParam)
    private const val AES_KEY = "YOUR_LOG_AES_KEY"

    /**
     * Zips the app's log files (LogUtils writes them to filesDir) into filesDir/log.zip, replacing
     * an older zip. Returns null when there is no log or zipping fails.
     */
    fun getLogFile(): File? {
        return try {
            val dir = File(LogUtils.getConfig().dir ?: Utils.getApp().filesDir.path)
            val logs = dir.listFiles { f -> f.isFile && f.name.endsWith(".txt") }?.toList().orEmpty()
            val zip = File(Utils.getApp().filesDir, LOG_ZIP)
            if (zip.exists()) zip.delete()
            if (logs.isEmpty()) return null
            if (ZipUtils.zipFiles(logs, zip)) zip else null
        } catch (e: Exception) {
            LogUtils.e(e)
            null
        }
    }

    /**
     * AES/CBC/PKCS5 encryption of text, Base64 (no wrap). Returns "" on failure.
     */
    fun encrypt(text: String): String {
        return try {
            val key = AES_KEY.toByteArray(Charsets.UTF_8)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(key))
            Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            LogUtils.e(e)
            ""
        }
    }

    /**
     * Writes bmp as JPEG into the cache dir under name. Returns null on failure.
     */
    fun saveBitmapToCache(bmp: Bitmap, name: String): File? {
        return try {
            val file = File(Utils.getApp().cacheDir, name)
            FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file
        } catch (e: Exception) {
            LogUtils.e(e)
            null
        }
    }
}
