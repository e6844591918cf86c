/*
 * Holds the result of a slicing task delivered by push. parse fills the public fields from
 * "payload" and then posts this same instance as a sticky value on the "kSliceResultMsgKey"
 * LiveDataBus channel, where subscribers read it through the helper getters. A payload whose
 * sliceTaskId equals the non-empty id stored under "kCanceledSliceTaskId" is dropped before any
 * other field is set or anything is posted. Keys absent from the payload leave their fields
 * unchanged.
 */
package com.garrivik.lib_service.message.msg

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.message.IMessage
import org.json.JSONObject

/**
 * 切片结果推送消息
 */
class SliceResultMessage : IMessage {

    /**
     * 切片任务ID
     */
    var sliceTaskId: String? = null

    /**
     * 存储bucket
     */
    var bucket: String? = null

    /**
     * 存储endpoint
     */
    var endpoint: String? = null

    /**
     * 文件元数据
     */
    var fileMeta: FileMetaInfo? = null

    /**
     * 缩略图元数据
     */
    var thumbMeta: FileMetaInfo? = null

    /**
     * 解析后的 UnionId
     */
    var unionId: String? = null

    /**
     * 解析后的 PlateNo
     */
    var plateNo: Int? = null

    override fun parse(jsonObject: JSONObject) {
        try {
            // 解析 payload
            if (jsonObject.has("payload")) {
                // getJSONObject throws if "payload" is not an object; the catch below logs the
                // error and nothing is posted.
                val payload = jsonObject.getJSONObject("payload")

                // 解析 sliceTaskId
                if (payload.has("sliceTaskId")) {
                    sliceTaskId = payload.optString("sliceTaskId")
                    val canceledId = SpUtil.getString("kCanceledSliceTaskId", "")
                    LogUtils.d(
                        "canceledId: ${canceledId}, sliceTaskId: ${sliceTaskId}"
                    )
                    // The non-empty check stops an unset stored id from matching a task whose
                    // sliceTaskId is also an empty string.
                    if (sliceTaskId == canceledId && canceledId != "") {
                        return
                    }
                }

                // 解析 bucket
                if (payload.has("bucket")) {
                    bucket = payload.optString("bucket")
                }

                // 解析 endpoint
                if (payload.has("endpoint")) {
                    endpoint = payload.optString("endpoint")
                }

                // 解析 fileMeta
                if (payload.has("fileMeta")) {
                    val fileMetaJson = payload.getJSONObject("fileMeta")
                    // A "fileMeta" value that is not a JSON object throws in getJSONObject, which
                    // aborts parsing before the sticky post.
                    fileMeta = parseFileMeta(fileMetaJson)
                }

                // 解析 thumbMeta
                if (payload.has("thumbMeta")) {
                    val thumbMetaJson = payload.getJSONObject("thumbMeta")
                    thumbMeta = parseFileMeta(thumbMetaJson)
                }

                if (payload.has("unionId")) {
                    unionId = payload.optString("unionId")
                }

                if (payload.has("plateNo")) {
                    // optInt yields 0 for a non-numeric value, so plateNo becomes 0 rather than
                    // null in that case.
                    plateNo = payload.optInt("plateNo")
                }

                // 发布切片结果粘性事件
                LiveDataBus.with("kSliceResultMsgKey")
                    .postStickyValue(this)
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * 解析FileMeta信息
     */
    private fun parseFileMeta(jsonObject: JSONObject): FileMetaInfo {
        // A size that is zero, negative or absent becomes null through takeIf, so getFileSize
        // reports an unknown size as null rather than 0.
        return FileMetaInfo(
            name = jsonObject.optString("name"),
            contentType = jsonObject.optString("contentType"),
            md5 = jsonObject.optString("md5"),
            size = jsonObject.optLong("size", 0).takeIf { it > 0 },
            storageUrl = jsonObject.optString("storageUrl"),
            storageKey = jsonObject.optString("storageKey")
        )
    }

    /**
     * 获取完整的文件URL
     */
    fun getFullFileUrl(): String? {
        // This returns storageUrl exactly as parsed; bucket and endpoint are not combined into it.
        return fileMeta?.storageUrl
    }

    /**
     * 获取完整的缩略图URL
     */
    fun getFullThumbUrl(): String? {
        return thumbMeta?.storageUrl
    }

    /**
     * 获取文件名
     */
    fun getFileName(): String? {
        return fileMeta?.name
    }

    /**
     * 获取文件大小（单位：字节）
     */
    fun getFileSize(): Long? {
        return fileMeta?.size
    }

    /**
     * 获取格式化的文件大小
     */
    fun getFileSizeFormatted(): String {
        // Example: 1536 bytes gives 1536 / 1024.0 = 1.5, shown as "1.50 KB". A null size counts as
        // 0 and is shown as "0 B".
        val size = fileMeta?.size ?: 0L
        return when {
            size < 1024 -> "$size B"
            size < 1024 * 1024 -> String.format("%.2f KB", size / 1024.0)
            size < 1024 * 1024 * 1024 -> String.format("%.2f MB", size / (1024.0 * 1024))
            else -> String.format("%.2f GB", size / (1024.0 * 1024 * 1024))
        }
    }

    /**
     * 获取文件扩展名
     */
    fun getFileExtension(): String? {
        val fileName = fileMeta?.name ?: return null
        val dotIndex = fileName.lastIndexOf('.')
        // dotIndex > 0 rejects names that start with a dot, such as ".stl", and the upper bound
        // rejects names ending in a dot. For example, "Part.3MF" yields "3mf".
        return if (dotIndex > 0 && dotIndex < fileName.length - 1) {
            fileName.substring(dotIndex + 1).lowercase()
        } else {
            null
        }
    }

    /**
     * 是否为3MF文件
     */
    fun is3MFFile(): Boolean {
        // A null extension compares unequal to "3mf", so a missing name or extension gives false;
        // the same holds for the other type checks.
        return getFileExtension().equals("3mf", ignoreCase = true)
    }

    /**
     * 是否为GCode文件
     */
    fun isGCodeFile(): Boolean {
        return getFileExtension().equals("gcode", ignoreCase = true)
    }

    /**
     * 是否为STL文件
     */
    fun isSTLFile(): Boolean {
        return getFileExtension().equals("stl", ignoreCase = true)
    }

    /**
     * 获取MD5校验码
     */
    fun getFileMD5(): String? {
        return fileMeta?.md5
    }

    /**
     * 验证文件MD5
     */
    fun verifyMD5(expectedMD5: String): Boolean {
        // When no MD5 has been parsed, the result is false for any expected value.
        return getFileMD5().equals(expectedMD5, ignoreCase = true)
    }
}
