package com.garrivik.business_home.gcode

import com.blankj.utilcode.util.LogUtils
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlin.Pair

/**
 * 从 3mf 包内解析 gcode 的 EXCLUDE_OBJECT_DEFINE 段，得到可选/可跳过的对象列表。
 */
object GcodeExcludeParser {

    /**
     * matchEntire requires the whole trimmed line to fit, so NAME cannot contain spaces and the
     * polygon must be the last field.
     */
    private val EXCLUDE_LINE_REGEX =
        Regex("EXCLUDE_OBJECT_DEFINE\\s+NAME=(\\S+)\\s+CENTER=([\\d.-]+),([\\d.-]+)\\s+POLYGON=(\\[\\[.*]])")
    private val POLYGON_POINT_REGEX =
        Regex("\\[\\s*([\\d.-]+)\\s*,\\s*([\\d.-]+)\\s*]")

    /**
     * 从 3mf 文件解析出全部 EXCLUDE_OBJECT_DEFINE 行；失败时返回空列表。
     */
    fun parseFromThreeMf(threeMfFile: File): List<ExcludeObjectDefine> {
        if (!threeMfFile.isFile) return emptyList()
        return try {
            ZipFile(threeMfFile).use { zip ->
                val entry = findGcodeEntry(zip) ?: return emptyList()
                zip.getInputStream(entry).use { input ->
                    parseFromGcodeStream(input)
                }
            }
        } catch (e: Exception) {
            // Any exception, including one from a number like "1.2.3" that the pattern accepts but
            // toFloat cannot parse, yields an empty list.
            LogUtils.e("parseFromThreeMf failed: ${threeMfFile.name}", e)
            emptyList()
        }
    }

    private fun findGcodeEntry(zip: ZipFile): ZipEntry? {
        // Takes the first .gcode file under Metadata/, after turning backslash separators into
        // slashes.
        return zip.entries().asSequence()
            .filter { !it.isDirectory && it.name.replace('\\', '/').startsWith("Metadata/") }
            .firstOrNull { it.name.endsWith(".gcode", ignoreCase = true) }
    }

    /**
     * 流式解析 gcode：找到 EXECUTABLE_BLOCK_START 后开始解析，所有 EXCLUDE_OBJECT_DEFINE 都解析，不因首行失败而丢弃后续。
     */
    @Throws(IOException::class)
    internal fun parseFromGcodeStream(input: InputStream): List<ExcludeObjectDefine> {
        val result = mutableListOf<ExcludeObjectDefine>()
        var inExecutableBlock = false
        BufferedReader(InputStreamReader(input, Charsets.UTF_8), 8192).use { reader ->
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                val trimmed = line!!.trim()
                // Lines before this marker are ignored, and the marker line itself is never
                // parsed.
                if (trimmed.contains("EXECUTABLE_BLOCK_START")) {
                    inExecutableBlock = true
                    continue
                }
                if (!inExecutableBlock) continue
                if (trimmed.startsWith("EXCLUDE_OBJECT_DEFINE")) {
                    // A define line that fails to parse is dropped but does not end the scan,
                    // since it still starts with EXCLUDE_OBJECT_DEFINE.
                    parseExcludeObjectLine(trimmed)?.let { result.add(it) }
                } else if (result.isNotEmpty()) {
                    // 已解析出至少一个对象后，遇到首个非 EXCLUDE 行即结束
                    break
                }
            }
        }
        return result
    }

    private fun parseExcludeObjectLine(line: String): ExcludeObjectDefine? {
        val m = EXCLUDE_LINE_REGEX.matchEntire(line.trim()) ?: return null
        val name = m.groupValues[1]
        val cx = m.groupValues[2].toFloat()
        val cy = m.groupValues[3].toFloat()
        val polygonStr = m.groupValues[4]
        val polygon = parsePolygon(polygonStr)
        // Fewer than three vertices enclose no area, so such an object is dropped.
        if (polygon.size < 3) return null
        return ExcludeObjectDefine(name, cx, cy, polygon)
    }

    private fun parsePolygon(polygonStr: String): List<Pair<Float, Float>> {
        return POLYGON_POINT_REGEX.findAll(polygonStr).map { m ->
            m.groupValues[1].toFloat() to m.groupValues[2].toFloat()
        }.toList()
    }
}
