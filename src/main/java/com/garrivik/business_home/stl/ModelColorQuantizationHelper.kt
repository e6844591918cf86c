/*
 * Quantizes the colours of a multi-colour model file with a native quantizer, matches each palette
 * entry to the nearest device filament, and writes the result into copies of the parsed model,
 * with optional 320-pixel previews. The usual path is prepareQuantizationSession, which opens the
 * quantizer and loads the preview model, then quantize, which builds ColorItems and two recoloured
 * model copies. applyResultToMergedModel and applySingleDeviceFilamentToMergedModel later push a
 * Result or a single filament into a merged scene. Parsed preview models and exported GLB files
 * are cached by absolute path and shared across threads. clearModelCache or releaseParseCaches
 * must run to drop those entries and delete the exported GLB files.
 */
package com.garrivik.business_home.stl

import android.graphics.Bitmap
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.modelcolorquant.ModelColorQuantParams
import com.garrivik.modelcolorquant.ModelColorQuantizer
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipFile
import kotlin.math.roundToInt
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

/**
 * A singleton, so both caches and the trace label are shared by every caller; the caches use
 * ConcurrentHashMap because several threads may read and write them.
 */
object ModelColorQuantizationHelper {

    private const val TAG = "ModelColorQuant"

    /**
     * Bounds for every palette size: quantize clamps the requested count into this range, so a
     * request of 20 becomes 16 and 0 becomes 1.
     */
    const val minColorCount = 1
    const val maxColorCount = 16

    /**
     * One quantized palette entry: the quantizer's colour as "#RRGGBB", the nearest device
     * filament if any, and its slot as extruderId (0 when unmatched). The mutable fields let
     * callers change the mapping after quantize; rebuildDeviceMatchedModel re-reads them.
     */
    data class ColorItem(
        val hexColor: String,
        var mappedMaterialName: String,
        var deviceMaterial: PrintCfgDetailEntity.PlateInfo.Filament?,
        var extruderId: Int = 0
    )

    /**
     * quantizedColorPreview is filled with the device-matched preview when one exists and
     * otherwise with the quantized preview; both previews stay null unless quantize was asked for
     * thumbnails.
     */
    data class Result(
        var colorCount: Int,
        val colors: List<ColorItem>,
        var quantizedColorPreview: Bitmap?,
        var deviceMatchedPreview: Bitmap?,
        /** 量化预览（按量化调色板着色） */
        val quantizedPreview: Bitmap?,
        val quantizedModel: ThreeMfModel,
        var deviceMatchedModel: ThreeMfModel
    )

    /**
     * Holds what quantize needs between calls: the quantizer opened on the file, the parsed
     * preview model, and the suggested colour count from autoColorCount.
     */
    data class QuantizationSession(
        val previewModel: ThreeMfModel,
        val autoColorCount: Int,
        val quantizer: ModelColorQuantizer
    )

    data class Rgb(val r: Float, val g: Float, val b: Float)

    /**
     * The label is per thread, so a label set on one thread only prefixes log lines written on
     * that same thread until endTrace removes it.
     */
    private val traceLabel = ThreadLocal<String?>()
    private val previewModelCache = ConcurrentHashMap<String, ThreeMfModel>()
    private val glbCache = ConcurrentHashMap<String, File>()

    fun beginTrace(label: String) {
        traceLabel.set(label)
    }

    fun endTrace() {
        traceLabel.remove()
    }

    internal fun tracePrefix(): String {
        val label = traceLabel.get()
        return if (label.isNullOrBlank()) "" else "[$label] "
    }

    /**
     * Times the block and logs the elapsed milliseconds in a finally, so a step that throws is
     * still logged before the exception propagates. Integer division truncates, so a 1.9 ms step
     * logs as 0ms… rather 1ms.
     */
    private inline fun <T> logStep(name: String, detail: String = "", block: () -> T): T {
        val start = System.nanoTime()
        return try {
            block()
        } finally {
            val ms = (System.nanoTime() - start) / 1_000_000
            val suffix = if (detail.isNotEmpty()) " ($detail)" else ""
            LogUtils.d(TAG, "${tracePrefix()}$name: ${ms}ms$suffix")
        }
    }

    /**
     * The quantizer is opened first because, for non-GLB sources, resolving the GLB loads the
     * model through loadModelForPreview with caching on, so the cache lookup that follows usually
     * hits instead of parsing the file a second time.
     */
    suspend fun prepareQuantizationSession(filePath: String): QuantizationSession = coroutineScope {
        val name = File(filePath).name
        LogUtils.d(TAG, "${tracePrefix()}prepareQuantizationSession start: $name")
        val quantizer = logStep("prepareQuantizationSession.openQuantizer", name) {
            openQuantizer(filePath)
        }
        val previewModel = logStep("prepareQuantizationSession.cacheLookup", name) {
            previewModelCache[filePath]
        } ?: logStep("prepareQuantizationSession.loadModel", name) {
            loadModelForPreview(File(filePath))
        }
        val autoCount = logStep("prepareQuantizationSession.autoColorCount", name) {
            autoColorCount(previewModel)
        }
        QuantizationSession(previewModel, autoCount, quantizer)
    }

    /**
     * 是否为多色建模文件，需弹出量化方案选择框。
     * - zip：内含多色建模文件时弹
     */
    fun shouldShowQuantizationPopup(filePath: String): Boolean {
        // Only existing regular files qualify; a directory or missing path returns false without
        // reading anything.
        val file = File(filePath)
        if (!file.isFile) return false
        val ext = file.extension.lowercase()
        if (ext in ModelViewerObjImportCoordinator.MULTI_COLOR_MODEL_EXTS) return true
        // Files that are neither named .zip nor carry a zip signature are treated as
        // single-colour; only zip archives are opened and inspected.
        if (ext != "zip" && !ThreeMfParser.looksLikeZipArchive(file)) return false
        return zipContainsMultiColorModel(file)
    }

    private fun zipContainsMultiColorModel(file: File): Boolean {
        // Checks the extension left after stripping ".zip", so "part.obj.zip" yields "obj"; if
        // that inner extension is in the multi-colour set the archive counts without being opened.
        val nameExt = file.nameWithoutExtension.substringAfterLast('.', "").lowercase()
        if (nameExt in ModelViewerObjImportCoordinator.MULTI_COLOR_MODEL_EXTS) return true
        // Any failure opening or reading the archive makes this return false instead of throwing.
        return runCatching {
            ZipFile(file).use { zip ->
                zip.entries().asSequence()
                    .filter { !it.isDirectory }
                    .any { entry ->
                        val base = entry.name.replace('\\', '/').substringAfterLast('/')
                        !base.startsWith('.') &&
                            base.substringAfterLast('.', "").lowercase() in
                            ModelViewerObjImportCoordinator.MULTI_COLOR_MODEL_EXTS
                    }
            }
        }.getOrDefault(false)
    }

    /**
     * With a path, only that file's entries are dropped; with null, both caches are emptied.
     * Exported GLB files are deleted from disk as well, and a failed delete is ignored.
     */
    fun clearModelCache(filePath: String? = null) {
        if (filePath != null) {
            previewModelCache.remove(filePath)
            glbCache.remove(filePath)?.let { file ->
                runCatching { file.delete() }
            }
            return
        }
        previewModelCache.clear()
        glbCache.values.forEach { file ->
            runCatching { file.delete() }
        }
        glbCache.clear()
    }

    /** 取出缓存模型（仅首次命中有效） */
    fun takeCachedPreviewModel(absolutePath: String): ThreeMfModel? {
        // Removing rather than reading means only the first caller gets the model; a second call
        // for the same path returns null until the file is loaded again.
        val model = previewModelCache.remove(absolutePath)
        if (model != null) {
            LogUtils.d(TAG, "${tracePrefix()}takeCachedPreviewModel: cache hit")
        }
        return model
    }

    fun releaseParseCaches(localPaths: Collection<String>) {
        localPaths.forEach { clearModelCache(it) }
    }

    /**
     * With useCache false the cache is neither read nor written, so every call parses the file
     * anew. OBJ files go through a separate importer; every other extension uses the generic one.
     */
    fun loadModelForPreview(file: File, useCache: Boolean = true): ThreeMfModel {
        val path = file.absolutePath
        if (useCache) {
            previewModelCache[path]?.let { cached ->
                LogUtils.d(TAG, "${tracePrefix()}loadModelForPreview: cache hit")
                return cached
            }
        }
        // The log detail records the file name and its size in bytes, taken before parsing.
        return logStep("loadModelForPreview", "${file.name}, ${file.length()}B") {
            val model = when (file.extension.lowercase()) {
                "obj" -> AssimpThreeMfModelLoader.importLocalObjSmart(file)
                else -> AssimpThreeMfModelLoader.importLocalFileSmart(file)
            }
            if (useCache) {
                previewModelCache[path] = model
            }
            model
        }
    }

    /**
     * 打开原生量化器。
     */
    fun openQuantizer(filePath: String): ModelColorQuantizer {
        val source = File(filePath)
        // Rejects unreadable paths before any conversion or native work starts.
        if (!source.isFile) {
            throw IllegalArgumentException("不可读文件: $filePath")
        }
        return logStep("openQuantizer", source.name) {
            val quantizeInput = logStep("openQuantizer.resolveGlb") {
                resolveGlbForQuantization(source)
            }
            logStep("openQuantizer.nativeCreate", quantizeInput.name) {
                // The native quantizer always receives a GLB path, either the source itself or a
                // cached or newly exported copy.
                ModelColorQuantizer.fromFile(quantizeInput.absolutePath, buildLightQuantParams())
            }
        }
    }

    fun autoColorCount(model: ThreeMfModel): Int {
        val distinct = countDistinctColors(model)
        // Caps the suggestion at four colours: 0 or 1 distinct colours give 1, 3 gives 3, and 7
        // gives 4.
        val auto = when {
            distinct <= 1 -> 1
            distinct > 4 -> 4
            else -> distinct
        }
        return auto.coerceIn(minColorCount, maxColorCount)
    }

    fun autoColorCount(filePath: String, fileName: String): Int {
        val file = File(filePath)
        // Falls back to 4 both when the path is not a file and when loading or counting throws.
        if (!file.isFile) return 4
        return runCatching {
            val model = loadModelForPreview(file)
            autoColorCount(model)
        }.getOrDefault(4)
    }

    suspend fun quantize(
        quantizer: ModelColorQuantizer,
        previewModel: ThreeMfModel,
        colorCount: Int,
        deviceMaterials: List<PrintCfgDetailEntity.PlateInfo.Filament>,
        loadNativeThumbnail: Boolean = false
    ): Result = coroutineScope {
        // Clamped so the native call never sees a count outside 1..16.
        val paletteCount = colorCount.coerceIn(minColorCount, maxColorCount)
        LogUtils.d(TAG, "${tracePrefix()}quantize start: colors=$paletteCount")

        // A null palette from the native side means the library is unavailable or the model is
        // unsupported, and is turned into an exception here.
        val rawPalette = logStep("quantize.nativePalette") {
            quantizer.quantizeColors(paletteCount)
        } ?: throw IllegalStateException("原生库未加载或建模文件暂不支持多色量化。")

        val colorItems = logStep("quantize.buildColorItems") {
            buildColorItems(rawPalette, deviceMaterials)
        }
        // Unparsable hex becomes mid grey (0.75 on each channel) instead of being dropped, so
        // centroid indices stay aligned with colorItems indices.
        val centroids = colorItems.map { parseHexToRgb(it.hexColor) ?: Rgb(0.75f, 0.75f, 0.75f) }

        // Two independent copies are built from the same untouched preview model: one tinted with
        // the raw palette, one with the matched device filament colours.
        val quantizedModel = logStep("quantize.modelCopy.quantized") {
            applyPaletteToModelCopy(previewModel, centroids, colorItems)
        }
        val deviceMatchedModel = logStep("quantize.modelCopy.deviceMatched") {
            applyDeviceMaterialColorsToModelCopy(previewModel, centroids, colorItems)
        }

        // Thumbnails are rendered only on request, since each needs a render pass and the
        // quantized one a native mesh conversion.
        val quantizedPreview = if (loadNativeThumbnail) {
            logStep("quantize.renderQuantizedPreview") {
                renderQuantizedPreview(quantizer, rawPalette, previewModel)
            }
        } else {
            null
        }
        val deviceMatchedPreview = if (loadNativeThumbnail) {
            logStep("quantize.renderDeviceMatchedPreview") {
                renderDeviceMatchedPreview(deviceMatchedModel)
            }
        } else {
            null
        }

        LogUtils.d(TAG, "${tracePrefix()}quantize done: colors=${colorItems.size}")
        Result(
            colorCount = paletteCount,
            colors = colorItems,
            quantizedColorPreview = deviceMatchedPreview ?: quantizedPreview,
            deviceMatchedPreview = deviceMatchedPreview,
            quantizedPreview = quantizedPreview,
            quantizedModel = quantizedModel,
            deviceMatchedModel = deviceMatchedModel
        )
    }

    /** 用当前量化颜色匹配设备耗材并复制模型 */
    fun rebuildDeviceMatchedModel(
        previewModel: ThreeMfModel,
        colorItems: List<ColorItem>
    ): ThreeMfModel {
        val centroids = colorItems.map { parseHexToRgb(it.hexColor) ?: Rgb(0.75f, 0.75f, 0.75f) }
        return applyDeviceMaterialColorsToModelCopy(previewModel, centroids, colorItems)
    }

    fun renderDeviceMatchedPreview(model: ThreeMfModel): Bitmap =
        ModelColorQuantizationPreview.render(model, 320) ?: Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)

    private fun renderQuantizedPreview(
        quantizer: ModelColorQuantizer,
        rawPalette: IntArray,
        fallbackModel: ThreeMfModel
    ): Bitmap {
        val bitmap = try {
            // Converts the model with the raw palette into a mesh with per-face colours and
            // renders that; the tri count is logged as faceColors.size.
            val mesh = logStep("quantize.nativeConvert") {
                quantizer.convert(rawPalette)
            }
            logStep("quantize.renderQuantizedMesh", "tris=${mesh.faceColors.size}") {
                ModelColorQuantizationPreview.renderQuantizedMesh(
                    mesh.vertices, mesh.indices, mesh.faceColors, rawPalette, 320
                )
            }
        } catch (e: OutOfMemoryError) {
            LogUtils.w(TAG, "${tracePrefix()}quantize.nativeConvert OOM, fallback to Assimp preview")
            null
        } catch (e: Exception) {
            LogUtils.w(TAG, "${tracePrefix()}quantize.nativeConvert failed: ${e.message}")
            null
        }
        // On either failure the preview comes from the model loaded for preview, so the picture
        // shows its original segment colours rather than the quantized ones.
        return bitmap ?: logStep("quantize.renderQuantizedFallback") {
            ModelColorQuantizationPreview.render(fallbackModel, 320) ?: Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)
        }
    }

    /**
     * 文件路径 + 颜色数量一次性完成量化。
     */
    @Throws(InterruptedException::class)
    fun quantize(
        filePath: String,
        fileName: String,
        colorCount: Int,
        deviceMaterials: List<PrintCfgDetailEntity.PlateInfo.Filament>
    ): Result {
        // Fails fast for a missing file before runBlocking blocks the calling thread for the whole
        // load and quantization.
        if (!File(filePath).isFile) {
            throw IllegalArgumentException("不可读文件: $filePath")
        }
        return runBlocking {
            val session = prepareQuantizationSession(filePath)
            // Runs without thumbnails and reuses any cached preview model and GLB for this path.
            quantize(session.quantizer, session.previewModel, colorCount, deviceMaterials)
        }
    }

    fun applyResultToMergedModel(
        model: ThreeMfModel,
        localPath: String,
        result: Result,
        deviceMaterials: List<PrintCfgDetailEntity.PlateInfo.Filament>? = null
    ): ThreeMfModel {
        // When device materials are given, every palette entry is rematched to them before use;
        // otherwise the result's own mapping is applied.
        val colorItems = deviceMaterials
            ?.let { rematchColorItemsToDevice(result.colors, it) }
            ?: result.colors
        // Only instances loaded from localPath are recoloured; if none match, the same model
        // object is returned unchanged.
        val instances = model.instances.filter { it.key.zipPath == localPath }
        if (instances.isEmpty()) return model

        val mutableMeshes = model.meshes.toMutableMap()
        val paletteRgb = colorItems.map { parseHexToRgb(it.hexColor) ?: Rgb(0.75f, 0.75f, 0.75f) }

        for (instance in instances) {
            val geo = mutableMeshes[instance.key] ?: continue
            val segments = geo.colorSegments ?: continue
            // Each colour segment is mapped to its nearest palette colour, then tinted in priority
            // order: device filament colour, palette hex, palette RGB. With no positive extruder
            // id the segment gets index + 1, so palette entry 2 without a material becomes
            // extruder 3.
            val newSegments = segments.map { segment ->
                val index = nearestCentroidIndex(segment.tintR, segment.tintG, segment.tintB, paletteRgb)
                val item = colorItems.getOrNull(index)
                val hex = item?.deviceMaterial?.color?.takeIf { it.isNotBlank() }
                    ?: item?.hexColor
                    ?: paletteRgb[index].let { rgbFloatToHex(it.r, it.g, it.b) }
                val rgb = parseHexToRgb(hex) ?: paletteRgb[index]
                val extruderId = item?.deviceMaterial?.slotId ?: item?.extruderId ?: 0
                segment.copy(
                    tintR = rgb.r,
                    tintG = rgb.g,
                    tintB = rgb.b,
                    extruderId = if (extruderId > 0) extruderId else index + 1
                )
            }
            // Collects the distinct positive extruder ids actually used by the new segments.
            val extruderIds = newSegments.map { it.extruderId }.filter { it > 0 }.toSet()
            mutableMeshes[instance.key] = geo.copy(
                colorSegments = newSegments,
                paintExtruderIds = extruderIds
            )
            // The first palette entry sets the instance's own filament; its slot id, then its
            // extruderId, then 1 is used, whichever is first positive.
            val primary = colorItems.firstOrNull()
            val filamentId = primary?.deviceMaterial?.slotId?.takeIf { it > 0 }
                ?: primary?.extruderId?.takeIf { it > 0 }
                ?: 1
            val filamentColor = primary?.deviceMaterial?.color ?: primary?.hexColor ?: "#FFFFFF"
            // The instance objects are changed in place, so the returned copy and the input model
            // share these updated instances; only the mesh map is new.
            instance.filament = Filament(filamentId, filamentColor, primary?.mappedMaterialName)
            instance.syncTintFromFilamentColour()
        }
        return model.copy(meshes = mutableMeshes)
    }

    /** 按量化颜色就近重新匹配设备材料 */
    fun rematchColorItemsToDevice(
        colorItems: List<ColorItem>,
        deviceMaterials: List<PrintCfgDetailEntity.PlateInfo.Filament>
    ): List<ColorItem> {
        // Materials with a null or negative slot id are excluded before matching.
        val available = deviceMaterials.filter { (it.slotId ?: -1) >= 0 }
        return colorItems.map { item ->
            val rgb = parseHexToRgb(item.hexColor) ?: return@map item
            val match = findNearestDeviceMaterial(rgb.r, rgb.g, rgb.b, available)
            ColorItem(
                hexColor = item.hexColor,
                mappedMaterialName = match?.type?.takeIf { it.isNotBlank() } ?: item.mappedMaterialName,
                deviceMaterial = match,
                extruderId = match?.slotId ?: 0
            )
        }
    }

    /** 整模单色替换为所选耗材颜色 */
    fun applySingleDeviceFilamentToMergedModel(
        model: ThreeMfModel,
        localPath: String,
        deviceMaterial: PrintCfgDetailEntity.PlateInfo.Filament
    ): ThreeMfModel {
        val instances = model.instances.filter { it.key.zipPath == localPath }
        if (instances.isEmpty()) return model
        // Unlike the other paths, the filament id prefers the material's id over its slot id,
        // falling back to 1 when neither is positive.
        val filamentId = deviceMaterial.id?.takeIf { it > 0 }
            ?: deviceMaterial.slotId?.takeIf { it > 0 }
            ?: 1
        // A blank or missing colour becomes white, and an unparsable one tints white as well.
        val color = deviceMaterial.color?.takeIf { it.isNotBlank() } ?: "#FFFFFF"
        val rgb = parseHexToRgb(color) ?: Rgb(1f, 1f, 1f)
        val filament = Filament(filamentId, color, deviceMaterial.type)
        val mutableMeshes = model.meshes.toMutableMap()
        for (instance in instances) {
            instance.filament = filament
            instance.syncTintFromFilamentColour()
            val geo = mutableMeshes[instance.key] ?: continue
            // Meshes without colour segments keep their geometry and only get the instance-level
            // tint set above.
            if (geo.colorSegments.isNullOrEmpty()) continue
            // One segment spanning the whole index range replaces all existing ones, so the mesh
            // paints with a single extruder.
            val segment = MeshColorSegment(
                tintR = rgb.r,
                tintG = rgb.g,
                tintB = rgb.b,
                indexOffset = 0,
                indexCount = geo.indexCount,
                extruderId = filamentId
            )
            mutableMeshes[instance.key] = geo.copy(
                colorSegments = listOf(segment),
                paintExtruderIds = setOf(filamentId)
            )
        }
        return model.copy(meshes = mutableMeshes)
    }

    private fun buildLightQuantParams() = ModelColorQuantParams()

    private fun resolveGlbForQuantization(source: File): File {
        // A GLB source is passed to the quantizer directly and never cached or deleted.
        if (source.extension.equals("glb", ignoreCase = true)) {
            LogUtils.d(TAG, "${tracePrefix()}resolveGlb: use source glb")
            return source
        }
        val path = source.absolutePath
        // A cached export is reused only if it still exists on disk; otherwise the model is
        // exported again and the entry is overwritten.
        glbCache[path]?.let { cached ->
            if (cached.isFile) {
                LogUtils.d(TAG, "${tracePrefix()}resolveGlb: cache hit ${cached.name}")
                return cached
            }
        }
        val model = loadModelForPreview(source, useCache = true)
        val chunks = logStep("resolveGlb.buildExportChunks", source.name) {
            GlbModelExporter.buildExportChunks(model)
        }
        // An empty chunk list is treated as failure, with the exporter's last error, or the file
        // name when that is blank, in the message.
        if (chunks.isEmpty()) {
            val reason = GlbModelExporter.lastError()
            throw IllegalArgumentException(
                "无法为量化准备 GLB：${reason.ifBlank { source.name }}"
            )
        }
        // parentFile is null for a bare relative name, so the absolute path's parent is used
        // instead.
        val outputDir = source.parentFile ?: source.absoluteFile.parentFile
        // The nanoTime suffix gives each export a new file name next to the source, so repeated
        // exports do not overwrite one another.
        val output = File(outputDir, "${source.nameWithoutExtension}_mcq_${System.nanoTime()}.glb")
        val ok = logStep("resolveGlb.exportToFile", output.name) {
            GlbModelExporter.exportChunksToFile(chunks, output)
        }
        if (!ok) {
            val reason = GlbModelExporter.lastError()
            throw IllegalArgumentException("GLB 转换失败：${reason.ifBlank { source.name }}")
        }
        // Recorded so clearModelCache can find and delete this file later.
        glbCache[path] = output
        return output
    }

    /**
     * Tints segments with the raw palette hex, falling back to the centroid's RGB when the hex is
     * blank.
     */
    private fun applyPaletteToModelCopy(
        model: ThreeMfModel,
        centroids: List<Rgb>,
        colorItems: List<ColorItem>
    ): ThreeMfModel =
        applyQuantizedColorsToModelCopy(model, centroids, colorItems) { item, _, target ->
            item?.hexColor?.takeIf { it.isNotBlank() } ?: rgbFloatToHex(target.r, target.g, target.b)
        }

    /**
     * Same mapping as the quantized copy, but a matched filament's non-blank colour takes priority
     * over the palette hex.
     */
    private fun applyDeviceMaterialColorsToModelCopy(
        model: ThreeMfModel,
        centroids: List<Rgb>,
        colorItems: List<ColorItem>
    ): ThreeMfModel =
        applyQuantizedColorsToModelCopy(model, centroids, colorItems) { item, _, target ->
            item?.deviceMaterial?.color?.takeIf { it.isNotBlank() }
                ?: item?.hexColor
                ?: rgbFloatToHex(target.r, target.g, target.b)
        }

    /**
     * Unlike applyResultToMergedModel, this recolours every mesh in the model and does not touch
     * instances; meshes without segments are copied over as they are. An empty palette returns the
     * input model itself.
     */
    private fun applyQuantizedColorsToModelCopy(
        model: ThreeMfModel,
        centroids: List<Rgb>,
        colorItems: List<ColorItem>,
        resolveTargetHex: (ColorItem?, Int, Rgb) -> String
    ): ThreeMfModel {
        if (centroids.isEmpty()) return model
        val meshes = model.meshes
        // A LinkedHashMap keeps the original mesh order in the copy.
        val newMeshes = LinkedHashMap<MeshKey, MeshGeometry>(meshes.size)
        for ((key, geo) in meshes) {
            val segments = geo.colorSegments
            if (segments == null) {
                newMeshes[key] = geo
                continue
            }
            val newSegments = segments.map { segment ->
                val idx = nearestCentroidIndex(segment.tintR, segment.tintG, segment.tintB, centroids)
                val target = centroids[idx]
                val item = colorItems.getOrNull(idx)
                val hex = resolveTargetHex(item, idx, target)
                val rgb = parseHexToRgb(hex) ?: target
                // Extruder choice matches applyResultToMergedModel: slot id, then the item's
                // extruderId, then palette index + 1 when neither is positive.
                val extruderId = item?.deviceMaterial?.slotId
                    ?: item?.extruderId
                    ?: 0
                segment.copy(
                    tintR = rgb.r,
                    tintG = rgb.g,
                    tintB = rgb.b,
                    extruderId = if (extruderId > 0) extruderId else (idx + 1)
                )
            }
            val extruderIds = newSegments.map { it.extruderId }.filter { it > 0 }.toSet()
            newMeshes[key] = geo.copy(
                colorSegments = newSegments,
                paintExtruderIds = extruderIds
            )
        }
        return model.copy(meshes = newMeshes)
    }

    /**
     * Counts colours per instance: unsegmented meshes use the instance tint, grey where a channel
     * is null, and segmented meshes add one key per segment. Using a set means shared meshes and
     * repeated colours count once.
     */
    private fun countDistinctColors(model: ThreeMfModel): Int {
        val keys = mutableSetOf<Int>()
        for (inst in model.instances) {
            val geo = model.meshes[inst.key] ?: continue
            val segments = geo.colorSegments
            if (segments.isNullOrEmpty()) {
                val r = inst.tintR ?: 0.75f
                val g = inst.tintG ?: 0.75f
                val b = inst.tintB ?: 0.75f
                keys.add(quantizeRgbKey(r, g, b))
            } else {
                for (segment in segments) {
                    keys.add(quantizeRgbKey(segment.tintR, segment.tintG, segment.tintB))
                }
            }
        }
        return keys.size
    }

    private fun buildColorItems(
        rawColors: IntArray,
        deviceMaterials: List<PrintCfgDetailEntity.PlateInfo.Filament>
    ): MutableList<ColorItem> {
        val availableMaterials = deviceMaterials.filter { (it.slotId ?: -1) >= 0 }
        return rawColors.map { argb ->
            val rgb = argbToRgb(argb)
            val hex = rgbFloatToHex(rgb.r, rgb.g, rgb.b)
            val nearest = findNearestDeviceMaterial(rgb.r, rgb.g, rgb.b, availableMaterials)
            ColorItem(
                hexColor = hex,
                mappedMaterialName = nearest?.type?.takeIf { it.isNotBlank() } ?: "PLA",
                deviceMaterial = nearest,
                extruderId = nearest?.slotId ?: 0
            )
        }.toMutableList()
    }

    /**
     * Packs 8-bit channels into one Int so float tints that round to the same byte collapse
     * together; (1.0, 0.5, 0.0) gives 255, 128, 0, which packs to 0xFF8000.
     */
    private fun quantizeRgbKey(r: Float, g: Float, b: Float): Int {
        val ri = (r.coerceIn(0f, 1f) * 255f).roundToInt()
        val gi = (g.coerceIn(0f, 1f) * 255f).roundToInt()
        val bi = (b.coerceIn(0f, 1f) * 255f).roundToInt()
        return (ri shl 16) or (gi shl 8) or bi
    }

    private fun nearestCentroidIndex(
        r: Float,
        g: Float,
        b: Float,
        centroids: List<Rgb>
    ): Int {
        // Returns 0 for an empty list; on equal distances the earlier index wins because the
        // comparison is strict.
        var bestIndex = 0
        var bestDist = Float.MAX_VALUE
        for (i in centroids.indices) {
            val c = centroids[i]
            val d = colorDistanceSq(r, g, b, c.r, c.g, c.b)
            if (d < bestDist) {
                bestDist = d
                bestIndex = i
            }
        }
        return bestIndex
    }

    private fun findNearestDeviceMaterial(
        targetR: Float,
        targetG: Float,
        targetB: Float,
        materials: List<PrintCfgDetailEntity.PlateInfo.Filament>
    ): PrintCfgDetailEntity.PlateInfo.Filament? {
        // The first material is the default, so when no material colour parses the first one is
        // returned rather than null.
        if (materials.isEmpty()) return null
        var best = materials.first()
        var minDistance = Float.MAX_VALUE
        for (material in materials) {
            // Materials with a missing or malformed colour are skipped in the distance search.
            val matRgb = material.color?.let { parseHexToRgb(it) } ?: continue
            val distance = colorDistanceSq(targetR, targetG, targetB, matRgb.r, matRgb.g, matRgb.b)
            if (distance < minDistance) {
                minDistance = distance
                best = material
            }
        }
        return best
    }

    private fun colorDistanceSq(r1: Float, g1: Float, b1: Float, r2: Float, g2: Float, b2: Float): Float =
        SZUtil.colorDistanceSquared(r1, g1, b1, r2, g2, b2)

    private fun argbToRgb(argb: Int): Rgb {
        // The alpha byte is ignored; 0xFF336699 becomes (0.2, 0.4, 0.6).
        val r = ((argb shr 16) and 0xFF) / 255f
        val g = ((argb shr 8) and 0xFF) / 255f
        val b = (argb and 0xFF) / 255f
        return Rgb(r, g, b)
    }

    private fun parseHexToRgb(hex: String): Rgb? {
        val clean = hex.trim().removePrefix("#")
        // Only six-digit hex with an optional leading '#' is accepted, so three- or eight-digit
        // forms return null; "#FF8000" gives (1.0, about 0.502, 0.0).
        if (clean.length != 6) return null
        return try {
            val value = clean.toInt(16)
            Rgb(((value shr 16) and 0xFF) / 255f, ((value shr 8) and 0xFF) / 255f, (value and 0xFF) / 255f)
        } catch (e: Exception) {
            null
        }
    }
}
