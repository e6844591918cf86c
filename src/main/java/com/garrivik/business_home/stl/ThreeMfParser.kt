/*
 * Reads a 3MF ZIP archive into a ThreeMfModel and provides helpers that recolour or re-place the
 * parsed meshes afterwards. The main model XML is read with a pull parser several times: once each
 * for the title, the thumbnail path, the object component definitions and the build items. The two
 * settings files are treated as plain text and searched with regexes for plates, object names,
 * extruder assignments, filament colours, bed area and prime-tower settings. Only meshes reachable
 * from build items are loaded, one streaming pass per part file, and their triangles are coloured
 * from paint codes. Multi-component objects are merged into one assembled mesh, and a world
 * bounding box is grown from every instance. Definitions and build items must be parsed before
 * meshes, and meshes before wipe-tower detection, because each step consumes the previous one's
 * maps.
 */
package com.garrivik.business_home.stl

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.Matrix
import android.util.Log
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.zip.ZipException
import java.util.zip.ZipFile
import kotlin.math.max
import kotlin.math.min
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * 解析本地 3MF：主模型 `3D/3dmodel.model` 的 build 与组件、`Metadata/model_settings.config` 板分组与挤出机、
 * `Metadata/project_settings.config` 热床与颜色，以及板缩略图。
 */
object ThreeMfParser {

    /**
     * Last-resort RGB for a triangle whose paint code, fallback hex and fallback extruder colour
     * all fail to parse. It is also the colour given to an assembled part whose colour resolved to
     * null.
     */
    private val DEFAULT_PAINT_FALLBACK_RGB = Triple(0.38f, 0.58f, 0.92f)

    /**
     * One component reference inside an object: the normalized zip entry that holds the mesh, the
     * object id inside that entry, and a 16-float column-major matrix produced by
     * parseThreeMfMatrix12.
     */
    internal data class ComponentDef(
        val path: String,
        val objectId: Int,
        val transform: FloatArray
    )

    /**
     * One item of the main model's build section: the root object id and its placement matrix, in
     * the same 16-float layout as ComponentDef.
     */
    internal data class BuildItem(val objectId: Int, val transform: FloatArray)

    /** 检查 ZIP 魔数，并确认能作为 [ZipFile] 打开 */
    fun looksLikeZipArchive(file: File): Boolean {
        // Directories, missing files and unreadable files are rejected before any bytes are read.
        if (!file.isFile || !file.canRead()) return false
        // 22 bytes is the size of a ZIP end-of-central-directory record, so a shorter file cannot
        // be a complete archive.
        if (file.length() < 22) return false
        // Checks the first four bytes against the ZIP signature variants. read() returns -1 at end
        // of file, so a truncated header simply fails the comparison.
        return try {
            FileInputStream(file).use { ins ->
                val a = ins.read()
                val b = ins.read()
                val d = ins.read()
                val e = ins.read()
                a == 0x50 && b == 0x4B &&
                    ((d == 3 && e == 4) || (d == 5 && e == 6) || (d == 7 && e == 8))
            }
        } catch (_: Exception) {
            false
        } && try {
            ZipFile(file).use { _ -> }
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Both require checks throw IllegalArgumentException before the archive is opened. A
     * ZipException raised while opening or parsing is rewrapped with the path and size. Other
     * failures propagate unchanged, for example the IllegalStateException thrown when
     * 3D/3dmodel.model is missing.
     */
    fun parseFromFile(localThreeMfFile: File): ThreeMfModel {
        require(localThreeMfFile.isFile && localThreeMfFile.canRead()) {
            "不可读: ${localThreeMfFile.absolutePath}"
        }
        require(looksLikeZipArchive(localThreeMfFile)) {
            "不是有效的 3MF/ZIP（可能下载不完整或 URL 返回了非 3MF 内容）: ${localThreeMfFile.absolutePath}, size=${localThreeMfFile.length()}"
        }
        return try {
            ZipFile(localThreeMfFile).use { zip -> parseZipInternal(zip) }
        } catch (e: ZipException) {
            throw IllegalArgumentException(
                "3MF ZIP 损坏或未完成下载: ${localThreeMfFile.absolutePath}, size=${localThreeMfFile.length()}",
                e
            )
        }
    }

    /**
     * 从 [assets] 加载时先复制到临时文件再解析，结束后删除临时文件。
     */
    fun parse(assets: AssetManager, assetFileName: String): ThreeMfModel {
        // ZipFile needs a real file, so the asset is copied to a temp file first. The finally
        // block deletes the copy whether parsing succeeds or throws. Unlike parseFromFile, no ZIP
        // signature check runs here.
        val tmp = File.createTempFile("three_mf_", ".3mf")
        try {
            assets.open(assetFileName).use { i ->
                tmp.outputStream().use { o -> i.copyTo(o) }
            }
            return ZipFile(tmp).use { parseZipInternal(it) }
        } finally {
            tmp.delete()
        }
    }

    /**
     * Each withZipEntryPullParser call opens a fresh stream and parser on the same entry. The pull
     * parser is forward-only and each helper scans from the start of the document, so the main
     * model is streamed four times here, including once inside loadPlateThumbnailFromMain.
     */
    private fun parseZipInternal(zip: ZipFile): ThreeMfModel {
        val modelTitle = withZipEntryPullParser(zip, "3D/3dmodel.model") { p -> parseTitle(p) }

        val thumb = loadPlateThumbnailFromMain(zip)

        val definitionsByObj =
            withZipEntryPullParser(zip, "3D/3dmodel.model") { p -> parseObjectDefinitions(p) }
        val buildItems = withZipEntryPullParser(zip, "3D/3dmodel.model") { p -> parseBuildItems(p) }

        // model_settings.config is optional. When it is missing or larger than the text cap, every
        // map derived from it below is empty and the plate list falls back to a single plate.
        val mSettings = readZipText(zip, "Metadata/model_settings.config")
        val plates = mSettings?.let { parsePlatesFromModelSettings(it) } ?: emptyList()
        val objectNames = mSettings?.let { parseObjectNamesFromModelSettings(it) } ?: emptyMap()
        val objectExtruder = mSettings?.let { parseObjectExtrudersFromModelSettings(it) } ?: emptyMap()
        val partExtruderMaps = mSettings?.let { parsePartExtrudersFromModelSettings(it) }
            ?: PartExtruderMaps(emptyMap(), emptyMap())
        val partExtruderByVolume = partExtruderMaps.byVolumeId
        val partExtruderByIndex = partExtruderMaps.byPartIndex
        val extrudersByObjectFromSettings =
            mSettings?.let { parseExtrudersByObjectFromModelSettings(it) } ?: emptyMap()

        // A missing project settings file becomes empty text. Every regex lookup then finds no
        // key, which gives no colours, the default 256×256 bed and no wipe towers.
        val projectJson = readZipText(zip, "Metadata/project_settings.config") ?: ""
        val filamentColours = parseFilamentColoursFromProjectJson(projectJson)
        val defaultFilamentColours = parseDefaultFilamentColoursFromProjectJson(projectJson)
        val extruderColours = parseExtruderColoursFromProjectJson(projectJson)
        val bedPrintable = parseBedPrintableAreaFromProjectJson(projectJson)

        // The LinkedHashSet removes components shared by several build items, so each (path,
        // object) mesh is parsed once, and it keeps them in first-seen order.
        val meshesNeeded = LinkedHashSet<MeshKey>()
        for (b in buildItems) {
            // Only build objects present in definitionsByObj, meaning objects with at least one
            // component, contribute meshes.
            val defs = definitionsByObj[b.objectId] ?: continue
            for (c in defs) {
                meshesNeeded.add(
                    MeshKey(zipPath = normalizeZipPath(c.path), objectId = c.objectId)
                )
            }
        }

        // Each needed mesh receives the filament hex and extruder of a build object that
        // references it. This fallback is used when a triangle's paint code yields nothing.
        val fallbackByComponent = fallbackByMeshKey(
            meshesNeeded,
            buildItems,
            definitionsByObj,
            objectExtruder,
            filamentColours
        )

        val paintLists = ThreeMfPaintLists(
            filamentColours = filamentColours,
            defaultFilamentColours = defaultFilamentColours,
            extruderColours = extruderColours
        )
        // Holds parsed component meshes first; assembled meshes are added under their own keys
        // further down.
        val meshCache = HashMap<MeshKey, MeshGeometry>()
        // Grouping by zip path lets parseMeshesFromZip stream each part file once for all the
        // objects it must supply.
        val byZip = meshesNeeded.groupBy { it.zipPath }
        for ((zipPath, keys) in byZip) {
            val objIds = keys.map { it.objectId }.toSet()
            // Within one zip path each object id occurs in exactly one key, so firstOrNull finds
            // that key. Ids without a fallback entry get a null hex and extruder 0.
            val fallbackByObjectId = objIds.associateWith { id ->
                val key = keys.firstOrNull { it.objectId == id }
                key?.let { fallbackByComponent[it] } ?: MeshPaintFallback(hex = null, extruderId = 0)
            }
            val part = parseMeshesFromZip(
                zip,
                zipPath,
                objIds,
                paintLists,
                fallbackByObjectId
            )
            // Objects missing from the part, or with no triangles, produce no geometry. Their keys
            // stay absent from meshCache, and every later lookup skips them.
            for (k in keys) {
                part[k.objectId]?.let { meshCache[k] = it }
            }
        }

        // Paint extruders found inside meshes are folded into the settings-based extruder sets
        // before deciding which plates need a wipe tower.
        val extrudersByObjectForWipe = mergePaintExtrudersIntoExtrudersByObject(
            extrudersByObjectFromSettings,
            buildItems,
            definitionsByObj,
            meshCache
        )
        val wipeTowers = parseWipeTowersForPlatesWithMeshes(
            projectJson,
            plates,
            bedPrintable,
            extrudersByObjectForWipe,
            filamentColours,
            definitionsByObj,
            meshCache
        )

        // Starting at ±infinity lets the first transformed corner set both bounds.
        val instances = mutableListOf<MeshInstance>()
        val worldMin = floatArrayOf(
            Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY
        )
        val worldMax = floatArrayOf(
            Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY
        )
        // Scratch buffers reused across expandAabbWithMesh and matrix calls in this loop.
        val cornerVec = FloatArray(4)
        val bb = FloatArray(4)
        val mixScratch = FloatArray(16)
        var totalTris = 0

        for (b in buildItems) {
            val defs = definitionsByObj[b.objectId] ?: continue
            val rootMeta = objectNames[b.objectId]
            // Copied so that later edits to the instance's build matrix cannot change the
            // BuildItem.
            val buildT = b.transform.copyOf()
            val defaultFil = filamentForBuildObject(b.objectId, objectExtruder, filamentColours)
            // A single-component object draws its cached mesh with the matrix build × component.
            // Objects with several components are merged into one mesh whose vertices already
            // include each component transform.
            if (defs.size == 1) {
                val c = defs[0]
                val key = MeshKey(normalizeZipPath(c.path), c.objectId)
                val mesh = meshCache[key] ?: continue
                // multiplyMM(result, lhs, rhs) computes lhs × rhs in column-major order, so the
                // component transform is applied to vertices first and the build transform second.
                Matrix.multiplyMM(mixScratch, 0, b.transform, 0, c.transform, 0)
                // Copied because mixScratch is overwritten by the next build item. The same array
                // serves as both the model matrix and parsedComposedMatrix.
                val geomW = mixScratch.copyOf(16)
                instances.add(
                    MeshInstance(
                        key,
                        b.objectId,
                        geomW,
                        rootMeta,
                        true,
                        buildTransform = buildT,
                        parsedComposedMatrix = geomW,
                        componentTransform = c.transform.copyOf(),
                        filament = defaultFil
                    )
                )
                // mixScratch still holds the same values as geomW at this point, so the box
                // matches the instance's model matrix.
                expandAabbWithMesh(mesh, mixScratch, worldMin, worldMax, cornerVec, bb)
                // Every triangle uses three indices.
                totalTris += mesh.indexCount / 3
            } else {
                // Per-part extruder maps from model_settings for this object: one keyed by source
                // volume id, one keyed by the part's position in the object.
                val instMap = partExtruderByVolume[b.objectId]
                val partIndexMap = partExtruderByIndex[b.objectId]
                val objectExtruderId = objectExtruder[b.objectId]
                // The object's extruder is a 1-based slot into filamentColours. No extruder, an
                // out-of-range slot or an unparseable colour all leave this null.
                val defaultPaintColor = objectExtruderId
                    ?.let { filamentColours.getOrNull(it - 1) }
                    ?.let { parseFilamentColorHex(it) }
                val partsForMerge = ArrayList<Pair<MeshGeometry, FloatArray>>()
                val partPaintColors = ArrayList<Triple<Float, Float, Float>?>()
                val partPaintExtruderIds = ArrayList<Int>()
                // True when two components reference the same object id. For example, ids [1, 1,
                // 2] give 2 distinct ids against 3 components.
                val duplicateObjectIds = defs.map { it.objectId }.distinct().size < defs.size
                for (c in defs) {
                    val key = MeshKey(normalizeZipPath(c.path), c.objectId)
                    val mesh = meshCache[key] ?: continue
                    // partIndex counts only the parts already added, so a component skipped for a
                    // missing mesh does not consume an index.
                    val partIndex = partsForMerge.size
                    partsForMerge.add(mesh to c.transform)
                    // Volume ids are looked up as the component object id minus one. For example,
                    // component objectid 3 reads source_volume_id 2.
                    val volumeExtruderId = instMap?.get(c.objectId - 1)
                    val partIndexExtruderId = partIndexMap?.get(partIndex)
                    val effectiveExtruderId = when {
                        // Duplicated component object ids: part index first, then volume id, then object extruder.
                        duplicateObjectIds -> partIndexExtruderId ?: volumeExtruderId ?: objectExtruderId
                        // Otherwise: volume id first, then part index, then object extruder.
                        else -> volumeExtruderId ?: partIndexExtruderId ?: objectExtruderId
                    }
                    // The resolved extruder's filament colour wins. If that slot is missing or
                    // unparseable, the object's default colour is used, which may itself be null.
                    val color = effectiveExtruderId?.let { extruder ->
                        filamentColours.getOrNull(extruder - 1)?.let { parseFilamentColorHex(it) }
                    } ?: defaultPaintColor
                    partPaintColors.add(color)
                    // 0 records an unknown extruder for this part.
                    partPaintExtruderIds.add(effectiveExtruderId ?: 0)
                }
                // A null result from the merge skips this build item entirely, so no instance is
                // created.
                val merged = MeshGeometry.mergeWithTransforms(
                    partsForMerge,
                    partPaintColors.map { it ?: DEFAULT_PAINT_FALLBACK_RGB },
                    partPaintExtruderIds
                ) ?: continue
                // There is one assembled mesh per build object id. A later build item with the
                // same object id replaces this cache entry.
                val mkey = MeshKey("__assembled__", b.objectId)
                meshCache[mkey] = merged
                // Component transforms are already baked into the merged vertices, so the model
                // matrix is just the build transform and no componentTransform is stored.
                instances.add(
                    MeshInstance(
                        mkey,
                        b.objectId,
                        buildT,
                        rootMeta,
                        true,
                        buildTransform = buildT,
                        parsedComposedMatrix = buildT,
                        filament = defaultFil
                    )
                )
                expandAabbWithMesh(merged, buildT, worldMin, worldMax, cornerVec, bb)
                totalTris += merged.indexCount / 3
            }
        }

        // An empty result is only logged; the model is still returned.
        if (instances.isEmpty()) {
            Log.w("ThreeMfParser", "未解析到任何可绘制实例")
        }

        // If no corner was ever added, the bounds are still infinite. A unit box is substituted so
        // callers always receive finite, non-empty bounds.
        if (!worldMin[0].isFinite()) {
            worldMin[0] = 0f
            worldMin[1] = 0f
            worldMin[2] = 0f
            worldMax[0] = 1f
            worldMax[1] = 1f
            worldMax[2] = 1f
        }

        // Without plate data from the settings, one plate numbered 1 holds the root object of
        // every instance that was produced.
        val useInstancePlates = plates.ifEmpty {
            listOf(PlateInfo(1, instances.map { it.buildRootObjectId }.toSet()))
        }

        return ThreeMfModel(
            title = modelTitle,
            meshes = meshCache,
            instances = instances,
            worldMin = worldMin,
            worldMax = worldMax,
            triangleCount = totalTris,
            thumbnail = thumb,
            plates = useInstancePlates,
            bedSizeMmX = bedPrintable.sizeX,
            bedSizeMmY = bedPrintable.sizeY,
            bedSizeMmZ = bedPrintable.sizeX,
            bedPrintableMinX = bedPrintable.minX,
            bedPrintableMinY = bedPrintable.minY,
            wipeTowersByPlaterId = wipeTowers
        )
    }

    /**
     * Entries larger than 2,097,152 bytes (2 × 1024 × 1024) are skipped and return null, as are
     * missing entries. The cap is checked on the declared size first.
     */
    private fun readZipText(zip: ZipFile, path: String): String? {
        val e = zip.getEntry(path) ?: return null
        val sz = e.size
        if (sz > 2_097_152L) {
            Log.w("ThreeMfParser", "跳过过大 zip 文本: $path (${sz}B)")
            return null
        }
        // Kotlin's bufferedReader decodes as UTF-8 by default. An entry with an unknown size (-1)
        // is read in 8192-char chunks instead of readText, so the cap can still be enforced on a
        // stream of unknown length.
        return zip.getInputStream(e).bufferedReader().use { r ->
            if (sz >= 0) r.readText() else {
                val sb = StringBuilder(4096)
                val buf = CharArray(8192)
                var nn: Int
                var n = 0
                // The limit counts chars, not bytes. The return inside the inline use block exits
                // readZipText and still closes the reader.
                while (r.read(buf).also { nn = it } >= 0) {
                    n += nn
                    if (n > 2_097_152) {
                        Log.w("ThreeMfParser", "跳过过大 zip 文本(流式): $path")
                        return null
                    }
                    sb.append(buf, 0, nn)
                }
                sb.toString()
            }
        }
    }

    /**
     * Opens the entry with a namespace-aware parser behind a 64 KiB buffer and a UTF-8 reader,
     * runs block, then closes the stream. block must finish all its reading before returning. A
     * missing entry throws IllegalStateException through error.
     */
    private inline fun <T> withZipEntryPullParser(
        zip: ZipFile,
        path: String,
        block: (XmlPullParser) -> T
    ): T {
        val e = zip.getEntry(path) ?: error("缺少 $path")
        val f = XmlPullParserFactory.newInstance()
        f.isNamespaceAware = true
        val p = f.newPullParser()
        return zip.getInputStream(e).use { raw ->
            BufferedInputStream(raw, 65_536).use { i ->
                p.setInput(InputStreamReader(i, StandardCharsets.UTF_8))
                block(p)
            }
        }
    }

    /**
     * 3MF paths usually start with '/', but ZipFile entry names do not. For example, "
     * /3D/a.model" becomes "3D/a.model".
     */
    private fun normalizeZipPath(p: String): String =
        p.trim().trimStart('/')

    /**
     * Returns the text of the first metadata element whose name attribute equals "Title" exactly;
     * the attribute name itself is matched case-insensitively. The inner next() consumes an event,
     * so when the element has no text, the event after it is skipped as well. Returns null at the
     * end of the document.
     */
    internal fun parseTitle(p: XmlPullParser): String? {
        var n = p.eventType
        while (n != XmlPullParser.END_DOCUMENT) {
            if (n == XmlPullParser.START_TAG && p.localTag() == "metadata" &&
                p.attrAny("name") == "Title" &&
                p.next() == XmlPullParser.TEXT
            ) {
                return p.text
            }
            n = p.next()
        }
        return null
    }

    /**
     * Uses the path from the Thumbnail_Middle metadata, otherwise Metadata/plate_1.png. A missing
     * entry gives null, and BitmapFactory.decodeStream also returns null for data it cannot
     * decode.
     */
    private fun loadPlateThumbnailFromMain(zip: ZipFile): Bitmap? {
        val thumbRel = withZipEntryPullParser(zip, "3D/3dmodel.model") { p -> parseMetadataPath(p, "Thumbnail_Middle") }
            ?: "Metadata/plate_1.png"
        val t = zip.getEntry(normalizeZipPath(thumbRel)) ?: return null
        return zip.getInputStream(t).use { BitmapFactory.decodeStream(it) }
    }

    /**
     * Same scan as parseTitle for any metadata name, but the text is trimmed.
     */
    internal fun parseMetadataPath(p: XmlPullParser, metaName: String): String? {
        var n = p.eventType
        while (n != XmlPullParser.END_DOCUMENT) {
            if (n == XmlPullParser.START_TAG && p.localTag() == "metadata" &&
                p.attrAny("name") == metaName &&
                p.next() == XmlPullParser.TEXT
            ) {
                return p.text.trim()
            }
            n = p.next()
        }
        return null
    }

    /**
     * Tracks object nesting depth so that only components directly inside a top-level object are
     * recorded, under that object's id. A component path is read from the production-namespace
     * attribute first, then from any attribute named path. A blank path means the main model file.
     * Components without a numeric objectid are dropped, and objects with no components get no
     * entry.
     */
    internal fun parseObjectDefinitions(p: XmlPullParser): Map<Int, List<ComponentDef>> {
        val out = mutableMapOf<Int, MutableList<ComponentDef>>()
        var n = p.eventType
        var objectDepth = 0
        var currentObjectId: Int? = null
        while (n != XmlPullParser.END_DOCUMENT) {
            if (n == XmlPullParser.START_TAG) {
                if (p.localTag() == "object") {
                    objectDepth++
                    if (objectDepth == 1) currentObjectId = p.attrAny("id")?.toIntOrNull()
                } else if (p.localTag() == "component" && objectDepth == 1) {
                    val objId = currentObjectId
                    if (objId != null) {
                        // Example: path="/3D/Objects/x.model" is stored as "3D/Objects/x.model"; a
                        // missing path becomes "3D/3dmodel.model".
                        val path = (p.getAttributeValue("http://schemas.microsoft.com/3dmanufacturing/production/2015/06", "path")
                            ?: p.attrAny("path"))
                            .orEmpty()
                            .ifBlank { "3D/3dmodel.model" }
                        val compObjId = p.attrAny("objectid")?.toIntOrNull()
                        if (compObjId != null) {
                            // The default is the identity rotation with zero translation, in the
                            // 12-value 3MF layout.
                            val tm = p.attrAny("transform") ?: "1 0 0 0 1 0 0 0 1 0 0 0"
                            out.getOrPut(objId) { mutableListOf() }.add(
                                ComponentDef(normalizeZipPath(path), compObjId, parseThreeMfMatrix12(tm))
                            )
                        }
                    }
                }
            } else if (n == XmlPullParser.END_TAG && p.localTag() == "object") {
                // coerceAtLeast keeps the depth from going negative on an unmatched end tag.
                objectDepth = (objectDepth - 1).coerceAtLeast(0)
                if (objectDepth == 0) currentObjectId = null
            }
            n = p.next()
        }
        return out
    }

    /**
     * Items count only between <build> and </build>; they keep document order, and duplicates are
     * kept. An item without a numeric objectid is dropped, and a missing transform means identity.
     */
    internal fun parseBuildItems(p: XmlPullParser): List<BuildItem> {
        val list = mutableListOf<BuildItem>()
        var n = p.eventType
        var inBuild = false
        while (n != XmlPullParser.END_DOCUMENT) {
            if (n == XmlPullParser.START_TAG) {
                if (p.localTag() == "build") inBuild = true
                else if (inBuild && p.localTag() == "item") {
                    val objId = p.attrAny("objectid")?.toIntOrNull()
                    if (objId != null) {
                        val t = p.attrAny("transform") ?: "1 0 0 0 1 0 0 0 1 0 0 0"
                        list.add(BuildItem(objId, parseThreeMfMatrix12(t)))
                    }
                }
            } else if (n == XmlPullParser.END_TAG && p.localTag() == "build") inBuild = false
            n = p.next()
        }
        return list
    }

    /**
     * [needObjectIds] 全部解析完后提前结束。
     */
    private fun parseMeshesFromZip(
        zip: ZipFile,
        zipPath: String,
        needObjectIds: Set<Int>,
        paintLists: ThreeMfPaintLists,
        paintFallbackByObjectId: Map<Int, MeshPaintFallback>
    ): Map<Int, MeshGeometry> {
        // Nothing to load, so the part file is not even opened.
        if (needObjectIds.isEmpty()) return emptyMap()
        // A missing part file is only logged. The requested objects then have no geometry, and the
        // caller skips them.
        val e = zip.getEntry(zipPath) ?: run {
            Log.w("ThreeMfParser", "缺少网格文件: $zipPath")
            return emptyMap()
        }
        // Same setup as withZipEntryPullParser, except that a missing entry is handled above
        // instead of throwing.
        val f = XmlPullParserFactory.newInstance()
        f.isNamespaceAware = true
        val p = f.newPullParser()
        return zip.getInputStream(e).use { raw ->
            BufferedInputStream(raw, 65_536).use { i ->
                p.setInput(InputStreamReader(i, StandardCharsets.UTF_8))
                parseMeshesFromPullParser(p, needObjectIds, paintLists, paintFallbackByObjectId)
            }
        }
    }

    /**
     * A streaming state machine that records at most one object at a time into a shared scratch
     * buffer. Vertex and triangle elements count only while an object is open and the parser is
     * inside its vertices or triangles element. A geometry is produced at each needed object's end
     * tag.
     */
    private fun parseMeshesFromPullParser(
        p: XmlPullParser,
        needObjectIds: Set<Int>,
        paintLists: ThreeMfPaintLists,
        paintFallbackByObjectId: Map<Int, MeshPaintFallback>
    ): Map<Int, MeshGeometry> {
        // A mutable copy; each finished object is removed so the scan can stop as soon as every
        // requested id has been read.
        val need = needObjectIds.toMutableSet()
        val out = HashMap<Int, MeshGeometry>(needObjectIds.size)
        var currentObjectId: Int? = null
        val scratch = MeshParseScratch()
        var n = p.eventType
        while (n != XmlPullParser.END_DOCUMENT) {
            if (n == XmlPullParser.START_TAG) {
                when (p.localTag()) {
                    "object" -> {
                        val id = p.attrAny("id")?.toIntOrNull()
                        // Recording starts only for a needed id when no object is open. Nested
                        // objects and objects that are not needed are skipped as whole subtrees.
                        // skipXmlSubtree leaves the parser on their END_TAG, which the following
                        // next() steps over, so that end tag never closes the current object.
                        if (currentObjectId == null && id != null && id in need) {
                            scratch.clear()
                            currentObjectId = id
                        } else if (currentObjectId != null) {
                            skipXmlSubtree(p)
                        } else if (id != null) {
                            skipXmlSubtree(p)
                        }
                    }
                    "vertices" -> if (currentObjectId != null) scratch.inVertices = true
                    "vertex" -> {
                        // Coordinates are appended flat as x, y, z. A missing or unparseable value
                        // becomes 0.
                        if (scratch.inVertices) {
                            scratch.verts.add(p.attrAny("x")?.toFloatOrNull() ?: 0f)
                            scratch.verts.add(p.attrAny("y")?.toFloatOrNull() ?: 0f)
                            scratch.verts.add(p.attrAny("z")?.toFloatOrNull() ?: 0f)
                        }
                    }
                    "triangles" -> if (currentObjectId != null) scratch.inTriangles = true
                    "triangle" -> {
                        // A missing index becomes 0. A paint code is appended for every triangle,
                        // empty when absent, so paintCodes stays aligned with triangle order.
                        if (scratch.inTriangles) {
                            val ta = p.attrAny("v1")?.toIntOrNull() ?: 0
                            val tb = p.attrAny("v2")?.toIntOrNull() ?: 0
                            val tc = p.attrAny("v3")?.toIntOrNull() ?: 0
                            scratch.indices.add(ta)
                            scratch.indices.add(tb)
                            scratch.indices.add(tc)
                            scratch.paintCodes.add(p.attrAny("paint_color") ?: "")
                            scratch.minIdx = min(scratch.minIdx, min(ta, min(tb, tc)))
                            scratch.maxIdx = max(scratch.maxIdx, max(ta, max(tb, tc)))
                        }
                    }
                }
            } else if (n == XmlPullParser.END_TAG) {
                when (p.localTag()) {
                    "vertices" -> scratch.inVertices = false
                    "triangles" -> scratch.inTriangles = false
                    "object" -> {
                        val oid = currentObjectId
                        if (oid != null) {
                            // Ids without a fallback entry get a null hex and extruder 0.
                            buildMeshGeometry(scratch, oid, paintLists, paintFallbackByObjectId[oid] ?: MeshPaintFallback(null))
                                ?.let { out[oid] = it }
                            // The id is removed even when buildMeshGeometry returned null for an
                            // object with no triangles, so it is not waited for again.
                            need.remove(oid)
                            scratch.clear()
                            currentObjectId = null
                            if (need.isEmpty()) return out
                        }
                    }
                }
            }
            n = p.next()
        }
        return out
    }

    /** 已消费嵌套起始标签后，跳过到匹配的 [END_TAG] */
    private fun skipXmlSubtree(p: XmlPullParser) {
        // Precondition: the parser sits on a START_TAG. It returns on the matching END_TAG, or at
        // END_DOCUMENT when the input is truncated.
        var depth = 1
        while (depth > 0) {
            val e = p.next()
            if (e == XmlPullParser.END_DOCUMENT) break
            if (e == XmlPullParser.START_TAG) depth++
            else if (e == XmlPullParser.END_TAG) depth--
        }
    }

    private fun buildMeshGeometry(
        scratch: MeshParseScratch,
        objectId: Int,
        paintLists: ThreeMfPaintLists,
        fallback: MeshPaintFallback
    ): MeshGeometry? {
        // An object without triangles yields no geometry.
        if (scratch.indices.size == 0) return null
        val vertexCountInt = scratch.verts.size / 3
        val minRawIdx = if (scratch.minIdx == Int.MAX_VALUE) 0 else scratch.minIdx
        var maxRawIdx = if (scratch.maxIdx == Int.MIN_VALUE) 0 else scratch.maxIdx
        // Detects 1-based indices and shifts them to 0-based. For example, with 4 vertices and
        // indices 1..4, min is 1 and max 4 ≥ 4, so they become 0..3. Indices 1..3 with 4 vertices
        // stay unchanged because 3 < 4.
        if (vertexCountInt > 0 && minRawIdx >= 1 && maxRawIdx >= vertexCountInt) {
            for (i in 0 until scratch.indices.size) {
                scratch.indices.data[i] = scratch.indices.data[i] - 1
            }
            maxRawIdx -= 1
        }
        val vertOut = scratch.verts.toArray()
        val maxAfter = maxRawIdx
        // An index that is still past the last vertex is only logged. Such indices are replaced
        // with 0 when the index arrays are filled below.
        if (maxAfter > vertexCountInt - 1) {
            Log.w(
                "ThreeMfParser",
                "object#$objectId 三角形索引最大 $maxAfter 超出顶点数 $vertexCountInt，可能出现错误三角"
            )
        }
        // One paint code per triangle turns into colour segments plus the set of paint extruder
        // ids. Both are null or empty when no triangle has a code.
        val paintResult = buildPaintColorSegments(
            scratch.indices.size / 3,
            scratch.paintCodes,
            paintLists,
            fallback.hex,
            fallback.extruderId
        )
        val color = paintResult.first
        val paintExtruderIds = paintResult.second
        // 16-bit indices, read as unsigned, cover 0..65535, so more vertices than that, or a
        // larger index, switches to 32-bit.
        val needs32Bit = vertexCountInt > 65536 || maxAfter > 65535
        val n = scratch.indices.size
        if (needs32Bit) {
            Log.i(
                "ThreeMfParser",
                "object#$objectId 使用 32 位索引（顶点 $vertexCountInt，最大索引 $maxAfter）"
            )
            val arr32 = IntArray(n)
            for (i in 0 until n) {
                val v = scratch.indices.data[i]
                // An out-of-range or negative index is redirected to vertex 0, which turns its
                // triangle degenerate rather than reading outside the vertex array.
                arr32[i] = if (v in 0 until vertexCountInt) v else 0
            }
            return MeshGeometry.fromIndexedMesh32(vertOut, arr32, color, paintExtruderIds)
        }
        val arr = ShortArray(n)
        for (i in 0 until n) {
            val vi = scratch.indices.data[i]
            // Masking with 0xFFFF and then toShort stores values above 32767 as negative shorts
            // with the same 16 bits. For example, 40000 becomes -25536, which reads back as 40000
            // when treated as unsigned.
            arr[i] = if (vi in 0 until vertexCountInt) (vi and 0xFFFF).toShort() else 0
        }
        return MeshGeometry.fromIndexedMesh(vertOut, arr, color, paintExtruderIds)
    }

    /** 按各实例的模型矩阵计算世界包围盒；无有效网格时返回 (0,0,0)-(1,1,1)。 */
    fun worldAabbForInstances(
        instances: List<MeshInstance>,
        meshes: Map<MeshKey, MeshGeometry>
    ): Pair<FloatArray, FloatArray> {
        val worldMin = floatArrayOf(
            Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY
        )
        val worldMax = floatArrayOf(
            Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY
        )
        val cornerVec = FloatArray(4)
        val bb = FloatArray(4)
        for (inst in instances) {
            // Instances whose key has no mesh contribute nothing to the box.
            val mesh = meshes[inst.key] ?: continue
            expandAabbWithMesh(mesh, inst.modelMatrix, worldMin, worldMax, cornerVec, bb)
        }
        // Falls back to the unit box when no mesh was found.
        if (!worldMin[0].isFinite()) {
            worldMin[0] = 0f
            worldMin[1] = 0f
            worldMin[2] = 0f
            worldMax[0] = 1f
            worldMax[1] = 1f
            worldMax[2] = 1f
        }
        return worldMin to worldMax
    }

    /** 同 [worldAabbForInstances]，但直接给出网格键与模型矩阵。 */
    fun worldAabbForKeyedMatrices(
        items: List<Pair<MeshKey, FloatArray>>,
        meshes: Map<MeshKey, MeshGeometry>
    ): Pair<FloatArray, FloatArray> {
        val worldMin = floatArrayOf(
            Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY
        )
        val worldMax = floatArrayOf(
            Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY
        )
        val cornerVec = FloatArray(4)
        val bb = FloatArray(4)
        // Each pair is a mesh key and the model matrix for that mesh; keys without a mesh are
        // skipped.
        for ((key, modelMat) in items) {
            val mesh = meshes[key] ?: continue
            expandAabbWithMesh(mesh, modelMat, worldMin, worldMax, cornerVec, bb)
        }
        if (!worldMin[0].isFinite()) {
            worldMin[0] = 0f
            worldMin[1] = 0f
            worldMin[2] = 0f
            worldMax[0] = 1f
            worldMax[1] = 1f
            worldMax[2] = 1f
        }
        return worldMin to worldMax
    }

    /**
     * Growable float buffer whose backing array is exposed directly. Only the first size entries
     * are valid, and clear resets size without shrinking or zeroing data.
     */
    private class FloatGrowableArray(initialCap: Int) {
        var data = FloatArray(initialCap)
        var size = 0
            private set

        fun add(v: Float) {
            if (size >= data.size) {
                // Doubles the capacity. coerceAtLeast(size + 3) still grows an array of capacity
                // 0, which would otherwise stay at 0 × 2 = 0.
                data = data.copyOf((data.size * 2).coerceAtLeast(size + 3))
            }
            data[size++] = v
        }

        fun clear() {
            size = 0
        }

        /**
         * Returns the backing array itself when it is exactly full; otherwise it returns a trimmed
         * copy.
         */
        fun toArray(): FloatArray = if (size == data.size) data else data.copyOf(size)
    }

    /**
     * Int counterpart of FloatGrowableArray without toArray; callers read data[0 until size]
     * directly.
     */
    private class IntGrowableArray(initialCap: Int) {
        var data = IntArray(initialCap)
        var size = 0
            private set

        fun add(v: Int) {
            if (size >= data.size) {
                data = data.copyOf((data.size * 2).coerceAtLeast(size + 3))
            }
            data[size++] = v
        }

        fun clear() {
            size = 0
        }
    }

    /**
     * Buffers reused across every object in one part file and cleared between objects. minIdx and
     * maxIdx start at sentinels that mean no triangle has been seen yet. The two flags gate
     * whether vertex and triangle elements are recorded.
     */
    private class MeshParseScratch {
        val verts = FloatGrowableArray(4096)
        val indices = IntGrowableArray(8192)
        val paintCodes = ArrayList<String>(4096)
        var minIdx = Int.MAX_VALUE
        var maxIdx = Int.MIN_VALUE
        var inVertices = false
        var inTriangles = false

        fun clear() {
            verts.clear()
            indices.clear()
            paintCodes.clear()
            minIdx = Int.MAX_VALUE
            maxIdx = Int.MIN_VALUE
            inVertices = false
            inTriangles = false
        }
    }

    /**
     * The three colour lists from project_settings.config handed to ThreeMfPaintColor for
     * resolving triangle paint codes.
     */
    private data class ThreeMfPaintLists(
        val filamentColours: List<String>,
        val defaultFilamentColours: List<String>,
        val extruderColours: List<String>
    )

    /**
     * Colour and extruder used for a triangle whose paint code gives neither; extruderId 0 means
     * none.
     */
    private data class MeshPaintFallback(
        val hex: String?,
        val extruderId: Int = 0
    )

    /** 当前不做任何调整，原样返回。 */
    fun normalizeTinyLoadedPartIfNeeded(model: ThreeMfModel): ThreeMfModel {
        return model
    }

    /**
     * Axis-aligned printable area of the bed: its minimum corner and its size, taken from
     * printable_area in the project settings.
     */
    data class BedPrintableArea(
        val minX: Float,
        val minY: Float,
        val sizeX: Float,
        val sizeY: Float
    )

    /**
     * Parses 12 whitespace-separated numbers and lays them out as a column-major 4×4 for
     * android.opengl.Matrix. Each consecutive triple fills the top three rows of one column, and
     * the last triple becomes the translation in out[12..14]. Missing or unparseable values become
     * 0. For example, "1 0 0 0 1 0 0 0 1 10 20 0" gives the identity plus translation (10, 20, 0).
     */
    fun parseThreeMfMatrix12(s: String): FloatArray {
        val cols = s.trim().split(Regex("\\s+")).filter { it.isNotBlank() }
        val m = FloatArray(12) { i ->
            if (i < cols.size) cols[i].toFloatOrNull() ?: 0f else 0f
        }
        val out = FloatArray(16)
        out[0] = m[0]
        out[1] = m[1]
        out[2] = m[2]
        out[3] = 0f
        out[4] = m[3]
        out[5] = m[4]
        out[6] = m[5]
        out[7] = 0f
        out[8] = m[6]
        out[9] = m[7]
        out[10] = m[8]
        out[11] = 0f
        out[12] = m[9]
        out[13] = m[10]
        out[14] = m[11]
        out[15] = 1f
        return out
    }

    /**
     * Returns the first attribute whose local name matches case-insensitively, ignoring any prefix
     * or {namespace} part; null when none matches.
     */
    private fun XmlPullParser.attrAny(name: String): String? {
        val want = name.lowercase(java.util.Locale.ROOT)
        for (i in 0 until attributeCount) {
            val qn = getAttributeName(i) ?: continue
            if (qn.xmlLocalName().equals(want, ignoreCase = true)) {
                return getAttributeValue(i)
            }
        }
        return null
    }

    /** 当前元素的标签名的 XML 本地部分（兼容 { 命名空间 } 形式）。依赖 [XmlPullParser.getName]。 */
    private fun XmlPullParser.localTag(): String =
        name?.xmlLocalName() ?: ""

    /**
     * Examples: "{ns}name" gives "name" and "p:name" gives "name". A string ending in ':' or '}',
     * or an unclosed '{' with no colon, is returned unchanged.
     */
    private fun String.xmlLocalName(): String {
        if (isEmpty()) return ""
        if (this[0] == '{') {
            val close = indexOf('}')
            if (close > 0 && close < length - 1) return substring(close + 1)
        }
        val colon = lastIndexOf(':')
        if (colon in 0 until length - 1) return substring(colon + 1)
        return this
    }

    /**
     * 扩展 [worldMin]/[worldMax] 为该实例模型矩阵下网格的 AABB。
     * [corner] 长度至少 4，用于复用局部角点 [x,y,z,1]；[outVec] 长度至少 4 存 mv 输出。
     */
    internal fun expandAabbWithMesh(
        mesh: MeshGeometry,
        modelMat: FloatArray,
        worldMin: FloatArray,
        worldMax: FloatArray,
        corner: FloatArray,
        outVec: FloatArray
    ) {
        // Transforms the eight corners of the mesh's local box and widens the world bounds with
        // each result. This encloses the transformed mesh but can be looser than its exact box.
        // The w component is not divided out, which suits affine model matrices.
        val corners = arrayOf(
            floatArrayOf(mesh.minX, mesh.minY, mesh.minZ, 1f),
            floatArrayOf(mesh.maxX, mesh.minY, mesh.minZ, 1f),
            floatArrayOf(mesh.minX, mesh.maxY, mesh.minZ, 1f),
            floatArrayOf(mesh.maxX, mesh.maxY, mesh.minZ, 1f),
            floatArrayOf(mesh.minX, mesh.minY, mesh.maxZ, 1f),
            floatArrayOf(mesh.maxX, mesh.minY, mesh.maxZ, 1f),
            floatArrayOf(mesh.minX, mesh.maxY, mesh.maxZ, 1f),
            floatArrayOf(mesh.maxX, mesh.maxY, mesh.maxZ, 1f)
        )
        for (c in corners) {
            corner[0] = c[0]
            corner[1] = c[1]
            corner[2] = c[2]
            corner[3] = c[3]
            Matrix.multiplyMV(outVec, 0, modelMat, 0, corner, 0)
            worldMin[0] = min(worldMin[0], outVec[0])
            worldMin[1] = min(worldMin[1], outVec[1])
            worldMin[2] = min(worldMin[2], outVec[2])
            worldMax[0] = max(worldMax[0], outVec[0])
            worldMax[1] = max(worldMax[1], outVec[1])
            worldMax[2] = max(worldMax[2], outVec[2])
        }
    }

    /**
     * Finds each <plate> block with a regex; a plate needs a numeric plater_id. Attributes are
     * matched only in key-then-value order with double quotes. Plates with no object_id entries
     * are dropped, and the result is sorted by plater id.
     */
    private fun parsePlatesFromModelSettings(xml: String): List<PlateInfo> {
        val result = mutableListOf<PlateInfo>()
        val plateBlockRegex = Regex("<plate>([\\s\\S]*?)</plate>")
        for (blockMatch in plateBlockRegex.findAll(xml)) {
            val block = blockMatch.groupValues[1]
            val platerId = Regex("key=\"plater_id\"\\s+value=\"(\\d+)\"")
                .find(block)?.groupValues?.get(1)?.toIntOrNull() ?: continue
            val objectIds = Regex("key=\"object_id\"\\s+value=\"(\\d+)\"")
                .findAll(block)
                .map { it.groupValues[1].toInt() }
                .toSet()
            if (objectIds.isNotEmpty()) {
                result.add(PlateInfo(platerId = platerId, objectIds = objectIds))
            }
        }
        return result.sortedBy { it.platerId }
    }

    /**
     * An object block runs from <object ...> to the next </object>. The body is cut at the first
     * <part so that only the object's own name metadata counts, in either attribute order. Blank
     * names are left out.
     */
    private fun parseObjectNamesFromModelSettings(xml: String): Map<Int, String> {
        val out = mutableMapOf<Int, String>()
        val objectBlockRegex = Regex("""<object\s+([^>]*)>([\s\S]*?)</object>""", RegexOption.IGNORE_CASE)
        val idRegex = Regex("""\bid="(\d+)"""", RegexOption.IGNORE_CASE)
        val nameRegex1 = Regex("""<metadata\s+key="name"\s+value="([^"]*)"\s*/>""", RegexOption.IGNORE_CASE)
        val nameRegex2 = Regex("""<metadata\s+value="([^"]*)"\s+key="name"\s*/>""", RegexOption.IGNORE_CASE)
        val partTagRegex = Regex("""<part\b""", RegexOption.IGNORE_CASE)

        for (blockMatch in objectBlockRegex.findAll(xml)) {
            val attrs = blockMatch.groupValues[1]
            var body = blockMatch.groupValues[2]
            val objectId = idRegex.find(attrs)?.groupValues?.get(1)?.toIntOrNull() ?: continue
            val firstPart = partTagRegex.find(body)
            if (firstPart != null) {
                body = body.substring(0, firstPart.range.first)
            }
            val name = nameRegex1.find(body)?.groupValues?.get(1)
                ?: nameRegex2.find(body)?.groupValues?.get(1)
            if (!name.isNullOrBlank()) {
                out[objectId] = name
            }
        }
        return out
    }

    /**
     * Same block handling as parseObjectNamesFromModelSettings, keeping only a positive
     * object-level extruder.
     */
    private fun parseObjectExtrudersFromModelSettings(xml: String): Map<Int, Int> {
        val out = mutableMapOf<Int, Int>()
        val objectBlockRegex = Regex("""<object\s+([^>]*)>([\s\S]*?)</object>""", RegexOption.IGNORE_CASE)
        val idRegex = Regex("""\bid="(\d+)"""", RegexOption.IGNORE_CASE)
        val extruderRegex1 = Regex("""<metadata\s+key="extruder"\s+value="(\d+)"\s*/>""", RegexOption.IGNORE_CASE)
        val extruderRegex2 = Regex("""<metadata\s+value="(\d+)"\s+key="extruder"\s*/>""", RegexOption.IGNORE_CASE)
        val partTagRegex = Regex("""<part\b""", RegexOption.IGNORE_CASE)

        for (blockMatch in objectBlockRegex.findAll(xml)) {
            val attrs = blockMatch.groupValues[1]
            var body = blockMatch.groupValues[2]
            val objectId = idRegex.find(attrs)?.groupValues?.get(1)?.toIntOrNull() ?: continue
            val firstPart = partTagRegex.find(body)
            if (firstPart != null) {
                body = body.substring(0, firstPart.range.first)
            }
            val extruder = extruderRegex1.find(body)?.groupValues?.get(1)?.toIntOrNull()
                ?: extruderRegex2.find(body)?.groupValues?.get(1)?.toIntOrNull()
            if (extruder != null && extruder > 0) {
                out[objectId] = extruder
            }
        }
        return out
    }

    /**
     * byVolumeId maps object id → (source_volume_id → extruder). byPartIndex maps object id →
     * (position of the <part> within the object → extruder).
     */
    private data class PartExtruderMaps(
        val byVolumeId: Map<Int, Map<Int, Int>>,
        val byPartIndex: Map<Int, Map<Int, Int>>
    )

    /**
     * The part index advances for every <part>, including parts without an extruder, so it tracks
     * document order. For example, parts [no extruder, extruder 2] give byPartIndex {1: 2}. A part
     * without source_volume_id is recorded by index only.
     */
    private fun parsePartExtrudersFromModelSettings(xml: String): PartExtruderMaps {
        val out = mutableMapOf<Int, MutableMap<Int, Int>>()
        val byIndex = mutableMapOf<Int, MutableMap<Int, Int>>()
        val objectBlockRegex = Regex("""<object\s+([^>]*)>([\s\S]*?)</object>""", RegexOption.IGNORE_CASE)
        val idRegex = Regex("""\bid="(\d+)"""", RegexOption.IGNORE_CASE)
        val partBlockRegex = Regex("""<part\b[^>]*>([\s\S]*?)</part>""", RegexOption.IGNORE_CASE)
        val sourceVolumeRegex1 = Regex("""<metadata\s+key="source_volume_id"\s+value="(\d+)"\s*/>""", RegexOption.IGNORE_CASE)
        val sourceVolumeRegex2 = Regex("""<metadata\s+value="(\d+)"\s+key="source_volume_id"\s*/>""", RegexOption.IGNORE_CASE)
        val extruderRegex1 = Regex("""<metadata\s+key="extruder"\s+value="(\d+)"\s*/>""", RegexOption.IGNORE_CASE)
        val extruderRegex2 = Regex("""<metadata\s+value="(\d+)"\s+key="extruder"\s*/>""", RegexOption.IGNORE_CASE)

        for (blockMatch in objectBlockRegex.findAll(xml)) {
            val attrs = blockMatch.groupValues[1]
            val body = blockMatch.groupValues[2]
            val objectId = idRegex.find(attrs)?.groupValues?.get(1)?.toIntOrNull() ?: continue
            var sequentialPartIndex = 0
            for (partMatch in partBlockRegex.findAll(body)) {
                val partBody = partMatch.groupValues[1]
                val extruder = extruderRegex1.find(partBody)?.groupValues?.get(1)?.toIntOrNull()
                    ?: extruderRegex2.find(partBody)?.groupValues?.get(1)?.toIntOrNull()
                val volumeId = sourceVolumeRegex1.find(partBody)?.groupValues?.get(1)?.toIntOrNull()
                    ?: sourceVolumeRegex2.find(partBody)?.groupValues?.get(1)?.toIntOrNull()
                val partIndex = sequentialPartIndex++
                if (extruder != null && extruder > 0) {
                    if (volumeId != null) {
                        out.getOrPut(objectId) { mutableMapOf() }[volumeId] = extruder
                    }
                    byIndex.getOrPut(objectId) { mutableMapOf() }[partIndex] = extruder
                }
            }
        }
        return PartExtruderMaps(out, byIndex)
    }

    /**
     * Collects every positive extruder an object uses. The body is not cut at <part, so the
     * object-level search finds the first extruder entry anywhere in the body, which can belong to
     * a part. Each part's own first entry is added as well.
     */
    private fun parseExtrudersByObjectFromModelSettings(xml: String): Map<Int, Set<Int>> {
        val out = mutableMapOf<Int, MutableSet<Int>>()
        val objectBlockRegex = Regex("""<object\s+([^>]*)>([\s\S]*?)</object>""", RegexOption.IGNORE_CASE)
        val idRegex = Regex("""\bid="(\d+)"""", RegexOption.IGNORE_CASE)
        val partBlockRegex = Regex("""<part\b[^>]*>([\s\S]*?)</part>""", RegexOption.IGNORE_CASE)
        val extruderRegex1 = Regex("""<metadata\s+key="extruder"\s+value="(\d+)"\s*/>""", RegexOption.IGNORE_CASE)
        val extruderRegex2 = Regex("""<metadata\s+value="(\d+)"\s+key="extruder"\s*/>""", RegexOption.IGNORE_CASE)

        fun addExtruder(objectId: Int, block: String) {
            val extruder = extruderRegex1.find(block)?.groupValues?.get(1)?.toIntOrNull()
                ?: extruderRegex2.find(block)?.groupValues?.get(1)?.toIntOrNull()
            if (extruder != null && extruder > 0) {
                out.getOrPut(objectId) { mutableSetOf() }.add(extruder)
            }
        }

        for (blockMatch in objectBlockRegex.findAll(xml)) {
            val attrs = blockMatch.groupValues[1]
            val body = blockMatch.groupValues[2]
            val objectId = idRegex.find(attrs)?.groupValues?.get(1)?.toIntOrNull() ?: continue
            addExtruder(objectId, body)
            for (partMatch in partBlockRegex.findAll(body)) {
                addExtruder(objectId, partMatch.groupValues[1])
            }
        }
        return out
    }

    private fun parseFilamentColoursFromProjectJson(json: String): List<String> =
        parseJsonStringArray(json, "filament_colour")

    private fun parseDefaultFilamentColoursFromProjectJson(json: String): List<String> =
        parseJsonStringArray(json, "default_filament_colour")

    private fun parseExtruderColoursFromProjectJson(json: String): List<String> =
        parseJsonStringArray(json, "extruder_colour")

    /**
     * A regex search, not a JSON parser: it takes the first "key": [ ... ] match
     * case-insensitively, ending at the first ']', and returns each quoted string inside it,
     * trimmed. For example, ["#112233", " #445566 "] gives ["#112233", "#445566"]. The key is
     * inserted into the pattern unescaped.
     */
    private fun parseJsonStringArray(json: String, key: String): List<String> {
        val arrayRegex = Regex("\"$key\"\\s*:\\s*\\[([\\s\\S]*?)]", RegexOption.IGNORE_CASE)
        val arrayContent = arrayRegex.find(json)?.groupValues?.get(1) ?: return emptyList()
        return Regex("\"([^\"]*)\"")
            .findAll(arrayContent)
            .map { it.groupValues[1].trim() }
            .toList()
    }

    /**
     * Only quoted entries are seen, and entries that are not numbers are dropped, which shifts
     * later positions. For example, ["10", "x", "30"] gives [10, 30].
     */
    private fun parseJsonFloatArray(json: String, key: String): List<Float> {
        val arrayRegex = Regex("\"$key\"\\s*:\\s*\\[([\\s\\S]*?)]", RegexOption.IGNORE_CASE)
        val arrayContent = arrayRegex.find(json)?.groupValues?.get(1) ?: return emptyList()
        return Regex("\"([^\"]*)\"")
            .findAll(arrayContent)
            .mapNotNull { it.groupValues[1].trim().toFloatOrNull() }
            .toList()
    }

    /**
     * Matches only a quoted value; an unquoted number or an unparseable string gives null.
     */
    private fun parseJsonFloatScalar(json: String, key: String): Float? {
        val scalarRegex = Regex("\"$key\"\\s*:\\s*\"([^\"]+)\"", RegexOption.IGNORE_CASE)
        val raw = scalarRegex.find(json)?.groupValues?.get(1) ?: return null
        return raw.toFloatOrNull()
    }

    /**
     * True only for "1", "true" or "yes" after trimming and lowercasing. A missing key gives
     * false.
     */
    private fun parseJsonBoolScalar(json: String, key: String): Boolean {
        val scalarRegex = Regex("\"$key\"\\s*:\\s*\"([^\"]+)\"", RegexOption.IGNORE_CASE)
        val raw = scalarRegex.find(json)?.groupValues?.get(1)?.trim()?.lowercase(java.util.Locale.ROOT) ?: return false
        return raw == "1" || raw == "true" || raw == "yes"
    }

    /**
     * printable_area lists points as "XxY", and their bounding box becomes the bed. For example,
     * "0x0", "256x0", "256x256", "0x256" give min (0, 0) and size 256×256. If either spread is 1
     * or less, the fallbacks below are tried in order before the 256×256 default.
     */
    private fun parseBedPrintableAreaFromProjectJson(json: String): BedPrintableArea {
        val printableAreaRegex = Regex("\"printable_area\"\\s*:\\s*\\[([\\s\\S]*?)]", RegexOption.IGNORE_CASE)
        val block = printableAreaRegex.find(json)?.groupValues?.get(1) ?: return BedPrintableArea(0f, 0f, 256f, 256f)

        val pairRegex = Regex("(-?\\d+(?:\\.\\d+)?)\\s*x\\s*(-?\\d+(?:\\.\\d+)?)", RegexOption.IGNORE_CASE)
        var minX = Float.POSITIVE_INFINITY
        var minY = Float.POSITIVE_INFINITY
        var maxX = Float.NEGATIVE_INFINITY
        var maxY = Float.NEGATIVE_INFINITY
        for (m in pairRegex.findAll(block)) {
            val x = m.groupValues[1].toFloat()
            val y = m.groupValues[2].toFloat()
            minX = min(minX, x)
            minY = min(minY, y)
            maxX = max(maxX, x)
            maxY = max(maxY, y)
        }
        val sx = maxX - minX
        val sy = maxY - minY
        // With no pairs found, the spreads are -infinity and fail this test.
        if (sx > 1f && sy > 1f && maxX >= minX && maxY >= minY) {
            return BedPrintableArea(minX = minX, minY = minY, sizeX = sx, sizeY = sy)
        }

        var fallbackMaxX = 0f
        var fallbackMaxY = 0f
        // Second try: unsigned pairs measured from the origin, keeping the largest X and Y seen.
        for (m in Regex("(\\d+(?:\\.\\d+)?)\\s*x\\s*(\\d+(?:\\.\\d+)?)", RegexOption.IGNORE_CASE).findAll(block)) {
            fallbackMaxX = max(fallbackMaxX, m.groupValues[1].toFloat())
            fallbackMaxY = max(fallbackMaxY, m.groupValues[2].toFloat())
        }
        if (fallbackMaxX > 1f && fallbackMaxY > 1f) {
            return BedPrintableArea(0f, 0f, fallbackMaxX, fallbackMaxY)
        }
        // Last try, only when the block has no 'x' at all: the first unquoted "w, h" pair with
        // both values above 10, for example [300, 320].
        if (!block.contains('x', ignoreCase = true)) {
            val dim = Regex("(\\d+(?:\\.\\d+)?)\\s*,\\s*(\\d+(?:\\.\\d+)?)").find(block)
            if (dim != null) {
                val w = dim.groupValues[1].toFloat()
                val h = dim.groupValues[2].toFloat()
                if (w > 10f && h > 10f) return BedPrintableArea(0f, 0f, w, h)
            }
        }
        return BedPrintableArea(0f, 0f, 256f, 256f)
    }

    private fun estimateWipeTowerDepthMm(widthMm: Float): Float {
        // Example: width 35 gives 19.25, raised to the 20 floor; width 50 gives 27.5.
        return max(20f, widthMm * 0.55f)
    }

    internal fun parseWipeTowersForPlates(
        projectJson: String,
        plates: List<PlateInfo>,
        bedPrintable: BedPrintableArea,
        extrudersByObject: Map<Int, Set<Int>>,
        filamentColours: List<String>
    ): Map<Int, WipeTowerConfig> {
        // No mesh data is passed, so only settings extruders decide which plates need a tower, and
        // the mesh colour fallback finds nothing.
        return parseWipeTowersForPlatesWithMeshes(
            projectJson,
            plates,
            bedPrintable,
            extrudersByObject,
            filamentColours,
            emptyMap(),
            emptyMap()
        )
    }

    private fun parseWipeTowersForPlatesWithMeshes(
        projectJson: String,
        plates: List<PlateInfo>,
        bedPrintable: BedPrintableArea,
        extrudersByObject: Map<Int, Set<Int>>,
        filamentColours: List<String>,
        definitionsByObj: Map<Int, List<ComponentDef>>,
        meshes: Map<MeshKey, MeshGeometry>
    ): Map<Int, WipeTowerConfig> {
        // No towers unless enable_prime_tower is truthy and both position arrays are present.
        // Width defaults to 35 when prime_tower_width is absent or unparseable.
        val enabled = parseJsonBoolScalar(projectJson, "enable_prime_tower")
        if (!enabled) return emptyMap()
        val xs = parseJsonFloatArray(projectJson, "wipe_tower_x")
        val ys = parseJsonFloatArray(projectJson, "wipe_tower_y")
        if (xs.isEmpty() || ys.isEmpty()) return emptyMap()
        val width = parseJsonFloatScalar(projectJson, "prime_tower_width") ?: 35f
        val depth = estimateWipeTowerDepthMm(width)
        val out = mutableMapOf<Int, WipeTowerConfig>()
        for (plate in plates) {
            if (plateNeedsWipeTowerWithMeshes(plate, extrudersByObject, definitionsByObj, meshes)) {
                // Filament colours of the plate's extruders come first. If fewer than two of those
                // parse, colours gathered from the plate's mesh segments are used instead.
                val plateColors = filamentColorsRgbForPlate(plate, extrudersByObject, filamentColours).let { slotColors ->
                    if (slotColors.size >= 2) slotColors
                    else meshSegmentColorsRgbForPlate(plate, definitionsByObj, meshes)
                }
                // A plate whose colours collapse to fewer than two gets no tower, even when it
                // uses several extruders.
                if (plateColors.size < 2) continue
                // Positions are indexed by plater id minus one: plate 1 reads index 0, and ids of
                // 0 or below also read index 0. A plate without a position entry is skipped.
                val idx = (plate.platerId - 1).coerceAtLeast(0)
                val px = xs.getOrNull(idx) ?: continue
                val py = ys.getOrNull(idx) ?: continue
                out[plate.platerId] = WipeTowerConfig(
                    bedX = px,
                    bedY = py,
                    widthMm = width,
                    depthMm = depth,
                    bedMinX = bedPrintable.minX,
                    bedMinY = bedPrintable.minY,
                    segmentColorsRgb = plateColors
                )
            }
        }
        return out
    }

    /** 板上各物体所用挤出机（升序）对应的填料 RGB；无法解析的颜色跳过。 */
    internal fun filamentColorsRgbForPlate(
        plate: PlateInfo,
        extrudersByObject: Map<Int, Set<Int>>,
        filamentColours: List<String>
    ): List<FloatArray> {
        // The sorted set removes repeated extruders across objects; each slot is 1-based into
        // filamentColours.
        val slots = plate.objectIds.flatMap { id -> extrudersByObject[id].orEmpty() }.toSortedSet()
        return slots.mapNotNull { slot ->
            filamentColours.getOrNull(slot - 1)
                ?.let { parseFilamentColorHex(it) }
                ?.let { floatArrayOf(it.first, it.second, it.third) }
        }
    }

    internal fun plateNeedsWipeTower(
        plate: PlateInfo,
        extrudersByObject: Map<Int, Set<Int>>
    ): Boolean {
        // Example: objects using {1} and {1, 2} give {1, 2}, so a tower is needed.
        val set = plate.objectIds.flatMap { id -> extrudersByObject[id].orEmpty() }.toSet()
        return set.size > 1
    }

    private fun plateNeedsWipeTowerWithMeshes(
        plate: PlateInfo,
        extrudersByObject: Map<Int, Set<Int>>,
        definitionsByObj: Map<Int, List<ComponentDef>>,
        meshes: Map<MeshKey, MeshGeometry>
    ): Boolean {
        // Settings extruders are checked first; mesh paint is inspected only when they show a
        // single extruder or none.
        if (plateNeedsWipeTower(plate, extrudersByObject)) return true
        return plateHasMultiColorMeshOnPlate(plate, definitionsByObj, meshes)
    }

    /** 同板上任一网格含多个涂装挤出机或多种色段颜色时返回 true */
    private fun plateHasMultiColorMeshOnPlate(
        plate: PlateInfo,
        definitionsByObj: Map<Int, List<ComponentDef>>,
        meshes: Map<MeshKey, MeshGeometry>
    ): Boolean {
        // With no definitions or meshes, as in parseWipeTowersForPlates, this always returns
        // false.
        if (definitionsByObj.isEmpty() || meshes.isEmpty()) return false
        for (objId in plate.objectIds) {
            for (comp in definitionsByObj[objId].orEmpty()) {
                val geom = meshes[MeshKey(normalizeZipPath(comp.path), comp.objectId)] ?: continue
                if (geom.paintExtruderIds.size > 1) return true
                val segs = geom.colorSegments ?: continue
                val extruders = segs.map { it.extruderId }.filter { it > 0 }.toSet()
                if (extruders.size > 1) return true
                val colors = segs.map { Triple(it.tintR, it.tintG, it.tintB) }.distinct()
                if (colors.size > 1) return true
            }
        }
        return false
    }

    /** 从板上网格色段收集颜色：优先按挤出机 id 排序的颜色，其次为无挤出机 id 的颜色 */
    private fun meshSegmentColorsRgbForPlate(
        plate: PlateInfo,
        definitionsByObj: Map<Int, List<ComponentDef>>,
        meshes: Map<MeshKey, MeshGeometry>
    ): List<FloatArray> {
        // The sorted map orders colours by extruder id and keeps the first colour seen for each
        // id. Colours without an extruder are keyed by their text form, so equal colours collapse
        // while insertion order is kept.
        val byExtruder = sortedMapOf<Int, FloatArray>()
        val unknownExtruder = linkedMapOf<String, FloatArray>()
        for (objId in plate.objectIds) {
            for (comp in definitionsByObj[objId].orEmpty()) {
                val geom = meshes[MeshKey(normalizeZipPath(comp.path), comp.objectId)] ?: continue
                val segs = geom.colorSegments ?: continue
                for (seg in segs) {
                    val rgb = floatArrayOf(seg.tintR, seg.tintG, seg.tintB)
                    if (seg.extruderId > 0) {
                        byExtruder.putIfAbsent(seg.extruderId, rgb)
                    } else {
                        unknownExtruder.putIfAbsent("${rgb[0]},${rgb[1]},${rgb[2]}", rgb)
                    }
                }
            }
        }
        // Two or more extruders give just their colours. Exactly one extruder plus unmarked
        // colours appends each unmarked colour that is not equal to the extruder's colour.
        // Otherwise whichever group is non-empty is used.
        val raw = when {
            byExtruder.size >= 2 -> ArrayList(byExtruder.values)
            byExtruder.size == 1 && unknownExtruder.isNotEmpty() -> {
                val merged = ArrayList(byExtruder.values)
                for (c in unknownExtruder.values) {
                    if (merged.none { it.contentEquals(c) }) merged.add(c)
                }
                merged
            }
            byExtruder.isNotEmpty() -> ArrayList(byExtruder.values)
            else -> ArrayList(unknownExtruder.values)
        }
        // Equal colours from different extruders collapse here, so the list can fall below two,
        // and the caller then skips the plate.
        return raw.distinctMeshSegmentColors()
    }

    private fun List<FloatArray>.distinctMeshSegmentColors(): List<FloatArray> {
        // Keeps the first occurrence of each colour, compared by array contents.
        val out = ArrayList<FloatArray>(size)
        for (rgb in this) {
            if (out.none { it.contentEquals(rgb) }) out.add(rgb)
        }
        return out
    }

    private fun filamentForBuildObject(
        buildRootObjectId: Int,
        extruders: Map<Int, Int>,
        filamentColours: List<String>
    ): Filament? {
        // Null when the object has no extruder. The colour is empty text when the slot is out of
        // range.
        val slot = extruders[buildRootObjectId] ?: return null
        val hex = filamentColours.getOrNull(slot - 1).orEmpty()
        return Filament(slot, hex)
    }

    private fun parseBedSizeFromProjectJson(json: String): Pair<Float, Float> {
        // Only the size of the printable area is returned; its minimum corner is dropped.
        val bed = parseBedPrintableAreaFromProjectJson(json)
        return bed.sizeX to bed.sizeY
    }

    private fun fallbackByMeshKey(
        meshKeys: Set<MeshKey>,
        buildItems: List<BuildItem>,
        definitionsByObj: Map<Int, List<ComponentDef>>,
        objectExtruder: Map<Int, Int>,
        filamentColours: List<String>
    ): Map<MeshKey, MeshPaintFallback> {
        // For each build item whose object has an extruder with a non-blank colour, every needed
        // component mesh gets that hex and extruder. A later build item overwrites the entry for a
        // shared mesh.
        if (meshKeys.isEmpty()) return emptyMap()
        val out = HashMap<MeshKey, MeshPaintFallback>()
        for (b in buildItems) {
            val extruderId = objectExtruder[b.objectId] ?: continue
            // An out-of-range slot or a blank colour skips this build item entirely, so its
            // extruder id is not recorded either.
            val hex = filamentColours.getOrNull(extruderId - 1)?.takeIf { it.isNotBlank() } ?: continue
            val defs = definitionsByObj[b.objectId].orEmpty()
            for (c in defs) {
                val mk = MeshKey(zipPath = normalizeZipPath(c.path), objectId = c.objectId)
                if (mk in meshKeys) {
                    out[mk] = MeshPaintFallback(hex = hex, extruderId = extruderId)
                }
            }
        }
        return out
    }

    private fun mergePaintExtrudersIntoExtrudersByObject(
        base: Map<Int, Set<Int>>,
        buildItems: List<BuildItem>,
        definitionsByObj: Map<Int, List<ComponentDef>>,
        meshCache: Map<MeshKey, MeshGeometry>
    ): Map<Int, Set<Int>> {
        // With no meshes, the same base map is returned unchanged.
        if (meshCache.isEmpty()) return base
        // Deep-copies the sets so that base is never modified.
        val merged = base.mapValuesTo(mutableMapOf()) { (_, ids) -> ids.toMutableSet() }
        for (b in buildItems) {
            for (c in definitionsByObj[b.objectId].orEmpty()) {
                val mesh = meshCache[MeshKey(normalizeZipPath(c.path), c.objectId)] ?: continue
                val paintIds = mesh.paintExtruderIds
                if (paintIds.isEmpty()) continue
                val slot = merged.getOrPut(b.objectId) { mutableSetOf() }
                if (paintIds.size == 1) {
                    // 只有一个涂装挤出机时，用它替换该物体已有的挤出机集合
                    val only = paintIds.single()
                    slot.clear()
                    slot.add(only)
                } else {
                    slot.addAll(paintIds)
                }
            }
        }
        return merged
    }

    /**
     * 没有任何 `paint_color` 时返回 null；否则逐三角形求颜色与挤出机 id，
     * 把相邻同色三角形合并为色段，并返回用到的挤出机 id 集合。
     *
     * @param paintColorFallbackHex 三角形无法从涂装代码得到颜色时使用的颜色
     */
    private fun buildPaintColorSegments(
        triCount: Int,
        paintCodes: List<String>,
        paintLists: ThreeMfPaintLists,
        paintColorFallbackHex: String?,
        fallbackExtruderId: Int = 0
    ): Pair<List<MeshColorSegment>?, Set<Int>> {
        // No triangles or no codes means no segments and no paint extruders.
        if (triCount <= 0 || paintCodes.isEmpty()) return null to emptySet()
        // A mesh in which no triangle carries a code keeps its plain colour; no segments are
        // built.
        if (paintCodes.all { it.isEmpty() }) return null to emptySet()
        val paintExtruderIds = mutableSetOf<Int>()
        val perTriangleRgb = ArrayList<Triple<Float, Float, Float>>(triCount)
        val perTriangleExtruderId = IntArray(triCount)
        val fallbackTri = paintColorFallbackHex?.let { parseFilamentColorHex(it) }
        for (t in 0 until triCount) {
            // A triangle past the end of paintCodes is treated as uncoded.
            val code = paintCodes.getOrNull(t) ?: ""
            // A positive extruder decoded from the code wins; otherwise the component's fallback
            // extruder is used, and 0 means unknown.
            val extruderId = if (code.isNotEmpty()) {
                ThreeMfPaintColor.extruderIndexFromSimplePaintToken(code).takeIf { it > 0 } ?: 0
            } else {
                0
            }.let { id ->
                if (id > 0) id else fallbackExtruderId
            }
            perTriangleExtruderId[t] = extruderId
            if (extruderId > 0) paintExtruderIds.add(extruderId)
            // Resolution order: the colour from the paint code, then the fallback hex, then
            // DEFAULT_PAINT_FALLBACK_RGB. fallbackTri is the fallback hex already parsed once.
            val fromPaint = ThreeMfPaintColor.trianglePaintHexColorFromCode(
                code,
                paintLists.filamentColours,
                paintLists.defaultFilamentColours,
                paintLists.extruderColours
            )
            val triHex = fromPaint ?: paintColorFallbackHex
            val rgb = triHex?.let { parseFilamentColorHex(it) }
                ?: fallbackTri
                ?: DEFAULT_PAINT_FALLBACK_RGB
            perTriangleRgb.add(rgb)
        }

        // Run-length grouping on RGB only. A run keeps the extruder of its first triangle even if
        // later triangles in it carry another id. For example, colours [A, A, B, A] give segments
        // at index offsets 0 (6 indices), 6 (3) and 9 (3).
        val segments = ArrayList<MeshColorSegment>()
        var runStartTri = 0
        var runRgb = perTriangleRgb[0]
        var runExtruderId = perTriangleExtruderId[0]
        for (t in 1 until triCount) {
            val rgb = perTriangleRgb[t]
            if (rgb != runRgb) {
                segments.add(
                    MeshColorSegment(
                        runRgb.first, runRgb.second, runRgb.third,
                        indexOffset = runStartTri * 3,
                        indexCount = (t - runStartTri) * 3,
                        extruderId = runExtruderId
                    )
                )
                runRgb = rgb
                runExtruderId = perTriangleExtruderId[t]
                runStartTri = t
            }
        }
        segments.add(
            MeshColorSegment(
                runRgb.first, runRgb.second, runRgb.third,
                indexOffset = runStartTri * 3,
                indexCount = (triCount - runStartTri) * 3,
                extruderId = runExtruderId
            )
        )
        return segments to paintExtruderIds
    }

}

private const val TAG = "ThreeMfParser"

/**
 * The production-extension namespace URI, the same one parseObjectDefinitions queries for
 * component paths.
 */
private const val NS_PROD = "http://schemas.microsoft.com/3dmanufacturing/production/2015/06"

private const val BED_ORIGIN_XY_EPS_MM = 30.0f

private const val ASSEMBLED_MESH_ZIP_PATH = "__assembled__"

private const val DEFAULT_MAIN_MODEL_ZIP_PATH = "3D/3dmodel.model"

/**
 * 2 × 1024 × 1024, equal to the text cap that readZipText writes inline.
 */
private const val MAX_METADATA_TEXT_BYTES = 2_097_152

fun MeshInstance.syncTintFromFilamentColour() {
    // Mutates the instance in place. No filament, no colour or an unparseable colour clears all
    // three tint channels to null.
    val tint = filament?.color?.let { parseFilamentColorHex(it) }
    if (tint != null) {
        tintR = tint.first
        tintG = tint.second
        tintB = tint.third
    } else {
        tintR = null
        tintG = null
        tintB = null
    }
}

fun MeshInstance.isMultiColor(model: ThreeMfModel): Boolean {
    // True when the mesh has more than one paint extruder, or its segments use more than one
    // distinct RGB. A missing mesh or an absent or empty segment list gives false.
    val geo = model.meshes[key] ?: return false
    if (geo.paintExtruderIds.size > 1) return true
    val segs = geo.colorSegments?.takeIf { it.isNotEmpty() } ?: return false
    return segs.distinctBy { Triple(it.tintR, it.tintG, it.tintB) }.size > 1
}

/** 按 extruderId（无 extruderId 时按颜色）去重后的色段耗材列表，按 id 排序。 */
fun MeshInstance.multiColorFilaments(model: ThreeMfModel): List<Filament> {
    val geo = model.meshes[key] ?: return emptyList()
    val segs = geo.colorSegments?.takeIf { it.isNotEmpty() } ?: return emptyList()
    val seen = HashSet<Any>()
    // The seen set mixes Int and Triple keys, giving one entry per positive extruder id and one
    // per colour among segments without an extruder.
    val uniqueSegs = segs.filter { seen.add(if (it.extruderId > 0) it.extruderId else Triple(it.tintR, it.tintG, it.tintB)) }
    // Segments without an extruder carry id 0, so they sort before every numbered slot.
    return uniqueSegs
        .map { Filament(id = it.extruderId, color = rgbFloatToHex(it.tintR, it.tintG, it.tintB)) }
        .sortedBy { it.id }
}

/**
 * 将 geometry 中颜色为 [sourceColorHex] 的色段换成 [newColorHex]。
 * 同一 mesh 可含多个色区，仅更新颜色匹配 [sourceColorHex] 的段，其余保持不变。
 */
fun applyMultiColorSourceColor(
    model: ThreeMfModel,
    sourceColorHex: String,
    newColorHex: String,
    targetInstances: List<MeshInstance>,
): ThreeMfModel {
    // An unparseable new colour leaves the model untouched.
    val rgb = parseFilamentColorHex(newColorHex) ?: return model
    val tintR = rgb.first; val tintG = rgb.second; val tintB = rgb.third
    val newMeshes = model.meshes.toMutableMap()
    var changed = false
    for (inst in targetInstances) {
        if (!inst.isMultiColor(model)) continue
        val geo = model.meshes[inst.key] ?: continue
        val segs = geo.colorSegments ?: continue
        if (segs.isEmpty()) continue
        // A segment matches when rgbFloatToHex of its tint equals sourceColorHex ignoring case, so
        // the source must be written in that function's format.
        val newSegs = segs.map { seg ->
            if (rgbFloatToHex(seg.tintR, seg.tintG, seg.tintB).equals(sourceColorHex, ignoreCase = true))
                seg.copy(tintR = tintR, tintG = tintG, tintB = tintB)
            else
                seg  // 颜色不匹配，保持不变
        }
        // The lists are compared element by element, so an instance with no matching segment
        // leaves its mesh entry alone.
        if (newSegs != segs) {
            newMeshes[inst.key] = geo.copy(colorSegments = newSegs)
            changed = true
        }
    }
    // When nothing changed, the same model instance is returned.
    return if (changed) model.copy(meshes = newMeshes) else model
}

/**
 * 将 geometry 中 [extruderId]（1-based）对应的色段颜色换成 [newColorHex]。
 * extruderId=0（无标注面）不受影响。
 */
fun applyMultiColorExtruderColor(
    model: ThreeMfModel,
    extruderId: Int,
    newColorHex: String,
    targetInstances: List<MeshInstance>,
): ThreeMfModel {
    // Unmarked extruder 0 and negative ids are never remapped.
    if (extruderId <= 0) return model
    // Parsed only to validate; the hex string itself is passed on to the remap.
    parseFilamentColorHex(newColorHex) ?: return model
    val newMeshes = model.meshes.toMutableMap()
    var changed = false
    for (inst in targetInstances) {
        if (!inst.isMultiColor(model)) continue
        // Reads from newMeshes so instances sharing a key build on earlier changes.
        val geo = newMeshes[inst.key] ?: continue
        if (geo.colorSegments.isNullOrEmpty()) continue
        // Converts to the 0-based slot. A default extruder of 0 leaves segments without an
        // extruder unchanged.
        val remapped = remapMultiColorMeshFromPfSlots(geo, mapOf((extruderId - 1) to newColorHex), 0)
        // The identity check works because remapMultiColorMeshFromPfSlots returns its own argument
        // when no segment changed.
        if (remapped !== geo) {
            newMeshes[inst.key] = remapped
            changed = true
        }
    }
    return if (changed) model.copy(meshes = newMeshes) else model
}

/**
 * 多色：按槽位（0-based，即 extruderId - 1）重映射 [MeshColorSegment] 的颜色。
 * [geo] 无色段时原样返回；[slotToColorHex] 为空时不换色。
 * extruderId≤0 的色段使用 [defaultExtruderId]（1-based）；[defaultExtruderId] 也≤0 时保持不变。
 */
fun remapMultiColorMeshFromPfSlots(
    geo: MeshGeometry,
    slotToColorHex: Map<Int, String>,
    defaultExtruderId: Int = 0,
): MeshGeometry {
    val segs = geo.colorSegments ?: return geo
    if (segs.isEmpty() || slotToColorHex.isEmpty()) return geo
    // Example: extruderId 3 reads slot 2. A segment with extruderId 0 and defaultExtruderId 2
    // reads slot 1. Missing slots, unparseable colours and unchanged colours keep the original
    // segment object.
    val remapped = segs.map { s ->
        val idx = when {
            s.extruderId > 0 -> s.extruderId - 1
            defaultExtruderId > 0 -> defaultExtruderId - 1
            else -> return@map s
        }
        val hex = slotToColorHex[idx] ?: return@map s
        val rgb = parseFilamentColorHex(hex) ?: return@map s
        if (rgb.first != s.tintR || rgb.second != s.tintG || rgb.third != s.tintB) {
            s.copy(tintR = rgb.first, tintG = rgb.second, tintB = rgb.third)
        } else s
    }
    // Returns geo itself when nothing changed, which callers detect with !==.
    return if (remapped != segs) geo.copy(colorSegments = remapped) else geo
}

/** 对每个含色段实例的 mesh 按槽位重映射 [MeshGeometry.colorSegments] 颜色（默认槽位取 [MeshInstance.filament].id）。 */
fun ThreeMfModel.remapMultiColorInstancesFromPfSlots(slotToColorHex: Map<Int, String>): ThreeMfModel {
    if (slotToColorHex.isEmpty()) return this
    // The map is copied only on the first change, so an untouched model is returned as-is.
    var newMeshes: MutableMap<MeshKey, MeshGeometry>? = null
    for (inst in instances) {
        val key = inst.key
        val geo = meshes[key] ?: continue
        val segs = geo.colorSegments ?: continue
        if (segs.isEmpty()) continue
        // The instance's filament id supplies the slot for segments without an extruder; with no
        // filament, those segments stay as they are.
        val remapped = remapMultiColorMeshFromPfSlots(geo, slotToColorHex, inst.filament?.id ?: 0)
        if (remapped !== geo) {
            if (newMeshes == null) newMeshes = meshes.toMutableMap()
            newMeshes[key] = remapped
        }
    }
    return if (newMeshes != null) copy(meshes = newMeshes) else this
}

internal fun parseFilamentColorHex(hex: String): Triple<Float, Float, Float>? {
    // Returns null when the text cannot be parsed as a colour.
    return ThreeMfPaintColor.parseFilamentColorRgb(hex)
}

/**
 * [componentTransform] 非空时返回其副本；否则为 `buildTransform⁻¹ × parsedComposedMatrix`，
 * [buildTransform] 不可逆时返回单位阵。
 */
fun resolveComponentTransformForSlicer(
    buildTransform: FloatArray,
    parsedComposedMatrix: FloatArray,
    componentTransform: FloatArray?
): FloatArray {
    if (componentTransform != null) {
        // Returns a copy so the caller cannot alter the instance's stored matrix.
        return componentTransform.copyOf()
    }

    val buildInv = FloatArray(16)
    val componentFromPfVertices = FloatArray(16)
    // invertM returns false for a singular matrix. multiplyMM(result, lhs, rhs) computes lhs ×
    // rhs.
    if (Matrix.invertM(buildInv, 0, buildTransform, 0)) {
        Matrix.multiplyMM(componentFromPfVertices, 0, buildInv, 0, parsedComposedMatrix, 0)
    } else {
        Matrix.setIdentityM(componentFromPfVertices, 0)
    }
    return componentFromPfVertices
}

/**
 * 生成写入 Slicer 的实例变换：旋转/缩放部分为 `restoredWorldMatrix × component⁻¹`
 * （component 不可逆时为 `buildTransform × parsedComposedMatrix⁻¹ × restoredWorldMatrix`），
 * X/Y 平移取 [displayMatrix] 平移减去底板可打印区最小值；[is5mFamily] 时再各减 110mm。
 */
fun buildSlicerPayloadTransform(
    buildTransform: FloatArray,
    parsedComposedMatrix: FloatArray,
    restoredWorldMatrix: FloatArray,
    displayMatrix: FloatArray,
    bedPrintableMinXWorld: Float,
    bedPrintableMinYWorld: Float,
    /** 为 true 时 X/Y 平移再减 110mm */
    is5mFamily: Boolean = false,
    componentTransform: FloatArray? = null,
): FloatArray {
    // Recovers the component's local matrix, which is inverted next to strip it from the restored
    // world matrix.
    val buildForPacking = resolveComponentTransformForSlicer(
        buildTransform = buildTransform,
        parsedComposedMatrix = parsedComposedMatrix,
        componentTransform = componentTransform
    )

    val inv = FloatArray(16)
    val atttransf = FloatArray(16)
    if (Matrix.invertM(inv, 0, buildForPacking, 0)) {
        Matrix.multiplyMM(atttransf, 0, restoredWorldMatrix, 0, inv, 0)
    } else {
        // Used only when the component matrix is singular. If parsedComposedMatrix is also
        // singular, the product reduces to buildTransform.
        val parsedInv = FloatArray(16)
        val baselineRhs = FloatArray(16)
        if (Matrix.invertM(parsedInv, 0, parsedComposedMatrix, 0)) {
            Matrix.multiplyMM(baselineRhs, 0, parsedInv, 0, restoredWorldMatrix, 0)
            Matrix.multiplyMM(atttransf, 0, buildTransform, 0, baselineRhs, 0)
        } else {
            Matrix.setIdentityM(baselineRhs, 0)
            Matrix.multiplyMM(atttransf, 0, buildTransform, 0, baselineRhs, 0)
        }
    }

    // Only X and Y translation are replaced; Z translation and the linear part come from
    // atttransf. For example, displayMatrix[12] = 128, a bed minimum X of 0 and is5mFamily give
    // 18.
    val out = atttransf.copyOf()
    out[12] = displayMatrix[12] - bedPrintableMinXWorld - if (is5mFamily) 110f else 0f
    out[13] = displayMatrix[13] - bedPrintableMinYWorld - if (is5mFamily) 110f else 0f
    return out
}

/** 返回 `baseFrom3mf × previewMatrix`。 */
fun composeSlicerInstanceMatrix(baseFrom3mf: FloatArray, previewMatrix: FloatArray): FloatArray {
    // With this multiplication order, previewMatrix is applied to vertices before baseFrom3mf.
    val out = FloatArray(16)
    Matrix.multiplyMM(out, 0, baseFrom3mf, 0, previewMatrix, 0)
    return out
}

fun sanitizeMatrix(matrix: FloatArray): FloatArray {
    // Translation is kept exactly, element 15 is forced to 1, and every other element is snapped,
    // including the bottom-row entries 3, 7 and 11. For example, 0.9999999 becomes 1, 2e-7 becomes
    // 0 and 0.5 is kept. A NaN in the translation is left as is.
    val out = matrix.copyOf()
    for (i in 0..15) {
        out[i] = when (i) {
            12, 13, 14 -> out[i]
            15 -> 1f
            else -> snapSlicerTransformComponent(out[i])
        }
    }
    return out
}

/** 将接近 0 / 1 / -1 的分量归整为精确值，NaN 归为 0。 */
private fun snapSlicerTransformComponent(v: Float): Float {
    if (v.isNaN()) return 0f
    if (kotlin.math.abs(v) < SLICER_TRANSFORM_SNAP_EPS) return 0f
    if (kotlin.math.abs(v - 1f) < SLICER_TRANSFORM_SNAP_EPS) return 1f
    if (kotlin.math.abs(v + 1f) < SLICER_TRANSFORM_SNAP_EPS) return -1f
    return v
}

/**
 * Absolute tolerance: a component within less than 1e-6 of 0, 1 or -1 snaps to that value.
 */
private const val SLICER_TRANSFORM_SNAP_EPS: Float = 1e-6f
