/*
 * Loads 3D models from app assets or local files into a ThreeMfModel. `.3mf` input goes to
 * ThreeMfParser. `.obj` first tries a colored OBJ importer and otherwise falls back to Assimp. Any
 * other local file that is a ZIP is unpacked into a fresh directory next to it, and the best mesh
 * inside it is chosen. Every Assimp path ends in importFile, which turns native meshes into shared
 * geometries, per-mesh instances and a world bounding box. Temporary copies and extraction
 * directories are deleted in finally blocks once the import returns or throws.
 */
package com.garrivik.business_home.stl

import android.content.res.AssetManager
import com.garrivik.model_assimp.AssimpNative
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlin.math.abs
import org.xmlpull.v1.XmlPullParserException

/**
 * 使用 Assimp 导入 3D 模型。
 *
 * - **`.3mf`**：`assets` 与**磁盘文件**均走 [importFromAssetsSmart] / [importLocalFileSmart]，内部分别调用
 *   [ThreeMfParser.parse] / [ThreeMfParser.parseFromFile]。
 * - **`.stl` / `.glb`**：Assimp。
 * - **`.obj`**：[importLocalObjSmart] → [ObjImportHelper.tryImportColoredObj]；失败则 Assimp。
 *
 * 若 JNI 返回 null，可读取 [AssimpNative.lastImportError] 查看失败原因。
 */
object AssimpThreeMfModelLoader {

    /** gltf/glb 是米，项目统一用毫米 */
    private const val GLTF_METER_TO_MM = 1000f

    /**
     * Gates both supportsExtension and which extracted ZIP entries may become import candidates.
     */
    private val SUPPORTED_EXT = setOf("stl", "glb", "obj")
    /**
     * A lower index wins, so a ZIP holding model.obj and part.stl imports part.stl, because stl
     * has index 0.
     */
    private val ZIP_MESH_EXT_PRIORITY = listOf("stl", "glb", "obj")

    /**
     * 判断扩展名（不含点，忽略大小写）是否在当前 assimp 管线支持范围内。
     */
    fun supportsExtension(extensionWithoutDot: String): Boolean =
        extensionWithoutDot.lowercase(Locale.ROOT) in SUPPORTED_EXT

    /**
     * 粗判二进制 STL 三角形数；非二进制 STL 或读取失败时返回 null。
     * 使用 Long：`50 * 多三角` 可能超 Int.MAX_VALUE（如 >42.9M 三角）。
     */
    fun readBinaryStlTriangleCount(file: File): Long? {
        // A binary STL is an 80-byte header, a 4-byte triangle count, then 50 bytes per triangle,
        // so anything under 84 bytes cannot be one.
        val sz = file.length()
        if (sz < 84L) return null
        return try {
            RandomAccessFile(file, "r").use { raf ->
                val header80 = ByteArray(80)
                if (raf.read(header80) != 80) return null
                val headerPrefix = header80.copyOfRange(0, minOf(5, header80.size)).decodeToString()
                // ASCII STL begins with "solid", so such files are treated as not binary.
                if (headerPrefix.equals("solid", ignoreCase = true)) return null
                val cnt4 = ByteArray(4)
                if (raf.read(cnt4) != 4) return null
                // Assembles the count as little-endian unsigned 32-bit inside a Long, so counts
                // above Int.MAX_VALUE stay positive; bytes 10 00 00 00 give 16.
                val u32 = (cnt4[0].toLong() and 0xffL) or
                    ((cnt4[1].toLong() and 0xffL) shl 8) or
                    ((cnt4[2].toLong() and 0xffL) shl 16) or
                    ((cnt4[3].toLong() and 0xffL) shl 24)
                if (u32 <= 0L) return null
                // The size must match exactly: 2 triangles need 84 + 2 * 50 = 184 bytes, and any
                // trailing byte yields null.
                val expected = 84L + u32 * 50L
                if (expected == sz) u32 else null
            }
        } catch (e: Exception) {
            // I/O or other failures report "unknown" as null instead of propagating.
            null
        }
    }

    /**
     * 资源名以 `.3mf` 结尾时走 [ThreeMfParser.parse]，其余走 Assimp。
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun importFromAssetsSmart(assets: AssetManager, assetFileName: String): ThreeMfModel =
        if (assetFileName.endsWith(".3mf", true)) {
            ThreeMfParser.parse(assets, assetFileName)
        } else {
            // Non-3MF assets are copied to a temporary file because the native importer works on a
            // filesystem path.
            importFromAssets(assets, assetFileName)
        }

    /**
     * 本地绝对路径导入：`.3mf` 走 [ThreeMfParser.parseFromFile]；**ZIP 内嵌 stl/glb/obj** 会先解压到独立临时目录再导入；其余格式走 Assimp（[importFile]）。
     */
    fun importLocalFileSmart(file: File): ThreeMfModel {
        require(file.isFile && file.canRead()) { "不可读文件: ${file.absolutePath}" }
        // OBJ is routed before ZIP detection, so an .obj file is never probed as an archive.
        if (file.name.endsWith(".obj", true)) {
            return importLocalObjSmart(file)
        }
        if (!file.name.endsWith(".3mf", true)) {
            // A non-null message from validation would abort via error() with an
            // IllegalStateException.
            validateLocalMeshImport(file)?.let { error(it) }
        }
        // The second value is non-null only when a ZIP was extracted.
        val (importFile, unzipRoot) = resolveImportableLocalFile(file)
        return try {
            if (importFile.name.endsWith(".3mf", true)) {
                ThreeMfParser.parseFromFile(importFile)
            } else {
                importFile(importFile)
            }
        } finally {
            // Runs whether the import succeeds or throws, so extracted files never outlive the
            // call.
            if (unzipRoot != null) {
                unzipRoot.deleteRecursively()
            }
        }
    }

    /** `.obj` 集中入口：先 [validateLocalMeshImport]，再 [ObjImportHelper.tryImportColoredObj]，否则 Assimp。 */
    fun importLocalObjSmart(file: File): ThreeMfModel {
        require(file.isFile && file.canRead()) { "不可读文件: ${file.absolutePath}" }
        validateLocalMeshImport(file)?.let { error(it) }
        // A null result means the colored importer declined the file, and plain Assimp import is
        // used.
        ObjImportHelper.tryImportColoredObj(file)?.let { return it }
        return importFile(file)
    }

    /**
     * 若文件为 ZIP，解压后按 [ZIP_MESH_EXT_PRIORITY] 取优先级最高的可导入网格（stl/glb/obj）；
     * 非 ZIP 直接返回 `(file, null)`；`.3mf` 始终视为直接导入（不整包解压）。
     * 返回的第二个元素为解压根目录，调用方用完后应 [deleteRecursively]；直接导入文件时为 null。
     */
    private fun resolveImportableLocalFile(file: File): Pair<File, File?> {
        // A 3MF is itself a ZIP container, so it must be excluded before the ZIP probe below.
        if (file.name.endsWith(".3mf", true)) {
            return file to null
        }
        if (!ThreeMfParser.looksLikeZipArchive(file)) {
            return file to null
        }
        // The nanoTime suffix keeps each extraction separate; the absolute parent is used when the
        // given path has no parent component.
        val extractRoot = File(file.parentFile ?: file.absoluteFile.parentFile, "assimp_zip_${System.nanoTime()}")
        // mkdirs returns false if the directory already exists or cannot be made, and either case
        // fails here.
        check(extractRoot.mkdirs()) { "无法创建解压目录: ${extractRoot.absolutePath}" }
        // A canonical root lets safeZipOutputFile compare it against canonical child paths.
        val rootCanon = extractRoot.canonicalFile
        val candidates = mutableListOf<Pair<Int, File>>()
        try {
        ZipFile(file).use { zipFile ->
            val entries = zipFile.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                if (entry.isDirectory) continue
                val outFile = safeZipOutputFile(rootCanon, entry.name) ?: continue
                outFile.parentFile?.mkdirs()
                // Entries are written before the extension filter, so non-mesh files such as
                // companions also land beside the chosen mesh.
                extractZipEntry(zipFile, entry, outFile)
                // Names starting with a dot are extracted but never chosen.
                if (outFile.name.startsWith('.')) continue
                val ext = outFile.name.substringAfterLast('.', "").lowercase(Locale.ROOT)
                if (ext !in SUPPORTED_EXT) continue
                val priority = ZIP_MESH_EXT_PRIORITY.indexOf(ext).let { if (it < 0) ZIP_MESH_EXT_PRIORITY.size else it }
                candidates.add(priority to outFile)
            }
        }
        } catch (e: Throwable) {
            extractRoot.deleteRecursively()
            throw e
        }
        // minByOrNull keeps the first minimum, so among several files of the best extension the
        // earliest in ZIP order wins.
        val picked = candidates.minByOrNull { it.first }?.second
        if (picked == null) {
            extractRoot.deleteRecursively()
            error("ZIP 内未找到可导入的模型文件: ${file.absolutePath}")
        }
        return picked to extractRoot
    }

    /** 将 ZIP 条目名映射到解压根目录下的安全子路径；拒绝 `..` 与越出根目录。 */
    @Throws(IOException::class)
    private fun safeZipOutputFile(extractRoot: File, entryName: String): File? {
        // Backslashes become slashes, and leading slashes are stripped so absolute entry names
        // become relative.
        val normalized = entryName.replace('\\', '/').trimStart('/')
        // Any name containing "..", even "a..b.stl", is rejected.
        if (normalized.isEmpty() || normalized.contains("..")) {
            return null
        }
        val candidate = File(extractRoot, normalized)
        // The trailing separator stops a sibling such as root "out2" from passing a prefix test
        // against root "out".
        val rootPath = extractRoot.path + File.separator
        val canon = candidate.canonicalFile
        // Comparing canonical paths also rejects entries that resolve outside the root through
        // symlinks.
        if (canon.path != extractRoot.path && !canon.path.startsWith(rootPath)) {
            return null
        }
        return canon
    }

    @Throws(IOException::class)
    private fun extractZipEntry(zip: ZipFile, entry: ZipEntry, out: File) {
        // Overwrites any existing file at out, and both streams are closed even if copying fails.
        zip.getInputStream(entry).use { input ->
            FileOutputStream(out).use { output ->
                input.copyTo(output)
            }
        }
    }

    /**
     * 本地路径导入入口（与 [importLocalFileSmart] / [importFromFilesDir] 同一管线）。
     */
    fun importLocalPathSmart(absolutePath: String): ThreeMfModel =
        importLocalFileSmart(File(absolutePath))

    /**
     * 从目录（如 `context.filesDir`）下的文件名导入；[childName] 须为纯文件名，不得含路径分隔符。
     */
    fun importFromFilesDir(dir: File, childName: String): ThreeMfModel {
        // Separators are rejected so the resolved file stays directly inside dir.
        require(!childName.contains('/') && !childName.contains('\\')) {
            "childName 应为纯文件名: $childName"
        }
        return importLocalFileSmart(File(dir, childName))
    }

    /**
     * 导入前校验入口：当前始终返回 null（无错误）。
     */
    fun validateLocalMeshImport(file: File): String? = null

    @Throws(IOException::class)
    fun importFromAssets(assets: AssetManager, assetFileName: String): ThreeMfModel {
        // The original extension is kept as the temp suffix; a name with no dot gets "bin", and an
        // extension longer than 8 chars becomes ".tmp".
        val ext = assetFileName.substringAfterLast('.', "bin")
        val tmp = File.createTempFile(
            "assimp_asset_",
            if (ext.length > 8) ".tmp" else ".$ext",
            null,
        )
        // Serves as a fallback in case the delete in finally does not run or fails.
        tmp.deleteOnExit()
        assets.open(assetFileName).use { ins ->
            tmp.outputStream().use { os -> ins.copyTo(os) }
        }
        return try {
            importFile(tmp)
        } finally {
            tmp.delete()
        }
    }

    fun importFile(file: File): ThreeMfModel = importFile(file.absolutePath)

    fun importFile(absolutePath: String): ThreeMfModel {
        val f = File(absolutePath)
        require(f.isFile && f.canRead()) { "不可读文件: $absolutePath" }
        // A null from JNI becomes an IllegalStateException that carries the native error text.
        val rawMeshes = AssimpNative.importSceneMeshes(absolutePath)
            ?: error("Assimp 导入失败: ${AssimpNative.lastImportError()}")
        if (rawMeshes.isEmpty()) {
            // require(false) always throws an IllegalArgumentException with this message.
            require(false) {
                "Assimp 未解析到三角网格（文件可能未从 assets 拷贝到本地、或该 3MF 方言不被 Assimp 支持，复杂 3MF 请仍用 ThreeMfParser）: ${AssimpNative.lastImportError()}"
            }
        }

        // Keyed by file path plus Assimp mesh index, so a mesh index reported twice shares one
        // geometry but gets two instances.
        val geometries = mutableMapOf<MeshKey, MeshGeometry>()
        val instances = mutableListOf<MeshInstance>()
        val bboxMin = floatArrayOf(
            Float.POSITIVE_INFINITY,
            Float.POSITIVE_INFINITY,
            Float.POSITIVE_INFINITY,
        )
        val bboxMax = floatArrayOf(
            Float.NEGATIVE_INFINITY,
            Float.NEGATIVE_INFINITY,
            Float.NEGATIVE_INFINITY,
        )
        // Scratch buffers reused by expandAabbWithMesh for each transformed vertex.
        val liveMin = FloatArray(4)
        val liveMax = FloatArray(4)
        var triTotal = 0

        val uniqueKey = f.absolutePath
        val isGltf = isGltfFormat(f)

        for (mesh in rawMeshes) {
            val pos = mesh.positions
            if (pos == null || mesh.indices == null) continue
            val modelMatByMesh = mesh.modelMatrix
            // Meshes without data or without a full 4x4 matrix are skipped silently.
            if (modelMatByMesh == null || modelMatByMesh.size != 16) continue

            // glTF matrices are scaled to millimetres; the other branch copies so the instance
            // does not share the native array.
            val worldModel = if (isGltf) modelMatrixMeterToMm(modelMatByMesh)
            else modelMatByMesh.copyOf()

            val key = MeshKey(uniqueKey, mesh.aiMeshIndex)
            // Meshes the colored builder cannot handle are skipped.
            val coloredMesh = AssimpColoredMeshBuilder.buildColoredMesh(mesh) ?: continue
            val geom = geometries.getOrPut(key) {
                MeshGeometry.fromIndexedMesh32(
                    coloredMesh.positions ?: pos,
                    coloredMesh.indices,
                    coloredMesh.colorSegments,
                )
            }

            // Each instance uses root object id 1 and is selected, matching the single plate
            // PlateInfo(1, setOf(1)) below.
            instances.add(
                MeshInstance(
                    key = key,
                    buildRootObjectId = 1,
                    modelMatrix = worldModel,
                    select = true,
                ),
            )
            ThreeMfParser.expandAabbWithMesh(geom, worldModel, bboxMin, bboxMax, liveMin, liveMax)
            // Counted per instance, so a shared geometry adds its triangles once for each use.
            triTotal += geom.indexCount / 3
        }

        if (instances.isEmpty()) {
            require(false) { "未生成任何绘制实例" }
        }

        // 包围盒无效（非有限值）时退回单位盒
        if (!abs(bboxMin[0]).isFinite()) {
            bboxMin[0] = 0f; bboxMin[1] = 0f; bboxMin[2] = 0f
            bboxMax[0] = 1f; bboxMax[1] = 1f; bboxMax[2] = 1f
        }

        // The fixed 256 mm bed and the optional tiny-part normalization are applied to every
        // Assimp import.
        return ThreeMfParser.normalizeTinyLoadedPartIfNeeded(
            ThreeMfModel(
                title = f.name,
                meshes = geometries,
                instances = instances,
                worldMin = bboxMin,
                worldMax = bboxMax,
                triangleCount = triTotal,
                thumbnail = null,
                plates = listOf(PlateInfo(1, setOf(1))),
                bedSizeMmX = 256f,
                bedSizeMmY = 256f,
                bedSizeMmZ = 256f,
            ),
        )
    }

    /** 按文件扩展名判断是否为 glTF/glb */
    private fun isGltfFormat(f: File): Boolean {
        // Compares only the text after the last dot, so "scene.GLB" counts and "scene.glb.bak"
        // does not.
        val s = f.extension.lowercase(Locale.ROOT)
        return s == "glb" || s == "gltf"
    }

    /** 在 modelMatrix 左侧乘上米→毫米的缩放矩阵（保留列主） */
    private fun modelMatrixMeterToMm(m: FloatArray): FloatArray {
        // Left-multiplying scales the translation column too, so an offset of 0.5 m becomes 500
        // mm; multiplyMM keeps OpenGL column-major order.
        val kMat = FloatArray(16)
        android.opengl.Matrix.setIdentityM(kMat, 0)
        android.opengl.Matrix.scaleM(
            kMat, 0,
            GLTF_METER_TO_MM, GLTF_METER_TO_MM, GLTF_METER_TO_MM,
        )
        val dst = FloatArray(16)
        // world = K * M
        android.opengl.Matrix.multiplyMM(dst, 0, kMat, 0, m, 0)
        return dst
    }
}
