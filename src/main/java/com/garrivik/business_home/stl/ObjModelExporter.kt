package com.garrivik.business_home.stl

import java.io.File
import java.util.Locale

/**
 * 多色模型导出为 OBJ（附 MTL）：每个 [GlbModelExporter.ColoredExportChunk] 一组面，按其基色建材质。
 */
object ObjModelExporter {

    data class ExportResult(val objFile: File, val mtlFile: File)

    @Volatile
    private var lastError: String? = null

    fun lastError(): String? = lastError

    fun exportChunksToFile(chunks: List<GlbModelExporter.ColoredExportChunk>, outFile: File): ExportResult? {
        return try {
            outFile.parentFile?.mkdirs()
            val mtlFile = File(outFile.parentFile, outFile.nameWithoutExtension + ".mtl")
            mtlFile.bufferedWriter().use { w ->
                chunks.forEachIndexed { i, c ->
                    w.write("newmtl m$i\n")
                    w.write(String.format(Locale.US, "Kd %.6f %.6f %.6f\n\n", c.baseColorR, c.baseColorG, c.baseColorB))
                }
            }
            outFile.bufferedWriter().use { w ->
                w.write("mtllib ${mtlFile.name}\n")
                var base = 1
                chunks.forEachIndexed { i, c ->
                    w.write("o ${c.name.ifEmpty { "part$i" }}\nusemtl m$i\n")
                    var v = 0
                    while (v + 2 < c.positions.size) {
                        w.write(String.format(Locale.US, "v %.6f %.6f %.6f %.6f %.6f %.6f\n",
                            c.positions[v], c.positions[v + 1], c.positions[v + 2], c.baseColorR, c.baseColorG, c.baseColorB))
                        v += 3
                    }
                    var t = 0
                    while (t + 2 < c.indices.size) {
                        w.write("f ${c.indices[t] + base} ${c.indices[t + 1] + base} ${c.indices[t + 2] + base}\n")
                        t += 3
                    }
                    base += c.positions.size / 3
                }
            }
            lastError = null
            ExportResult(outFile, mtlFile)
        } catch (e: Exception) {
            lastError = e.message ?: e.toString()
            null
        }
    }
}
