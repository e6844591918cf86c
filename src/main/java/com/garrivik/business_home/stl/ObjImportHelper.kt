/*
 * Reads a Wavefront OBJ file and its MTL companions and builds one colored mesh model from them.
 * The OBJ is first scanned for mtllib names, and each MTL that is found becomes a map from
 * material name to RGB. For a material, the averaged pixels of its map_Kd texture take precedence
 * over its Kd color. A second OBJ pass reads vertices, usemtl switches and faces; the triangles
 * are filtered, and each distinct color gets a 1-based extruder id and a run of index segments.
 * Companion files are looked up in the OBJ's folder by exact name, then case-insensitively, and
 * collectMissingCompanionNames uses the same lookup to report what cannot be found.
 */
package com.garrivik.business_home.stl

import android.graphics.BitmapFactory
import android.graphics.Color
import android.opengl.Matrix
import java.io.File
import java.util.Locale

object ObjImportHelper {

    /**
     * Lowercase MTL keywords whose value names a texture file; parseMtlTextureNames lowercases
     * each line's first token before testing it against this set.
     */
    private val MTL_TEXTURE_KEYS = setOf(
        "map_kd", "map_ks", "map_ka", "map_ns",
        "map_d", "map_bump", "bump", "disp", "decal", "refl",
    )

    /**
     * Light grey used when a material has no usable texture or Kd, and for triangles whose
     * material name has no entry in the color map.
     */
    private val DEFAULT_RGB = Triple(0.75f, 0.75f, 0.75f)

    /**
     * Returns every name listed after mtllib keywords, in first-seen order with duplicates
     * removed, since one statement may list several whitespace-separated files. A missing file
     * gives an empty list.
     */
    fun parseObjMtllibNames(objFile: File): List<String> {
        if (!objFile.isFile) return emptyList()
        val out = linkedSetOf<String>()
        objFile.inputStream().bufferedReader().useLines { lines ->
            lines.forEach { rawLine ->
                val line = rawLine.substringBefore('#').trim()
                // Text after '#' is already cut off, so a commented-out mtllib is ignored.
                if (!line.startsWith("mtllib", ignoreCase = true)) return@forEach
                val rest = line.substring("mtllib".length).trim()
                if (rest.isEmpty()) return@forEach
                rest.split(Regex("\\s+")).forEach { token ->
                    val name = token.trim()
                    if (name.isNotEmpty()) out.add(name)
                }
            }
        }
        return out.toList()
    }

    /**
     * Collects the base file names referenced by any texture statement, first-seen and without
     * duplicates. The name keeps its case even though the keyword is matched lowercased, so
     * "map_Kd maps\Wood.PNG" yields "Wood.PNG".
     */
    fun parseMtlTextureNames(mtlFile: File): List<String> {
        if (!mtlFile.isFile) return emptyList()
        val out = linkedSetOf<String>()
        mtlFile.inputStream().bufferedReader().useLines { lines ->
            lines.forEach { rawLine ->
                val line = rawLine.substringBefore('#').trim()
                if (line.isEmpty()) return@forEach
                val key = line.lowercase(Locale.ROOT).substringBefore(' ').trim()
                if (key in MTL_TEXTURE_KEYS) {
                    val value = line.substringAfter(' ', "").trim()
                    if (value.isEmpty()) return@forEach
                    // Backslashes become '/' before File.name is taken, so Windows-style paths
                    // also reduce to their last component.
                    val base = File(mtlMapFileName(value).replace('\\', '/')).name
                    if (base.isNotEmpty()) out.add(base)
                }
            }
        }
        return out.toList()
    }

    /**
     * Drops the option flags a texture statement may carry before its file name, e.g.
     * "-s 1 1 1 -clamp on wood.png" gives "wood.png". Each flag takes one argument and any further
     * numbers; the last token always stays as the name. A value without flags is returned as is.
     */
    private fun mtlMapFileName(value: String): String {
        val tokens = value.split(Regex("\\s+"))
        var i = 0
        while (i < tokens.size - 1 && tokens[i].startsWith("-")) {
            i += 2
            // The size - 1 bound keeps the final token out of both loops, so a file name that
            // parses as a number is still returned.
            while (i < tokens.size - 1 && tokens[i].toFloatOrNull() != null) i++
        }
        // Rejoining with single spaces keeps a name that contains spaces, though runs of
        // whitespace inside it shrink to one.
        return if (i == 0) value else tokens.drop(i).joinToString(" ")
    }

    /**
     * Maps each material name to a final RGB in 0..1, resolving a material only when the next
     * newmtl or the end of the file closes it. mtlDir is where textures are searched;
     * tryImportColoredObj passes the OBJ's folder here rather than the MTL's. A repeated newmtl
     * name overwrites the earlier entry.
     */
    fun parseMtlColors(mtlFile: File, mtlDir: File = mtlFile.parentFile ?: mtlFile): Map<String, Triple<Float, Float, Float>> {
        if (!mtlFile.isFile) return emptyMap()
        val result = linkedMapOf<String, Triple<Float, Float, Float>>()
        var currentName: String? = null
        var currentKd: Triple<Float, Float, Float>? = null
        var currentMapKdName: String? = null

        // Lines before the first newmtl, or after a newmtl with no name, leave currentName null,
        // so their values are never stored.
        fun flushCurrent() {
            val name = currentName ?: return
            result[name] = resolveMaterialColor(mtlDir, currentKd, currentMapKdName)
        }

        mtlFile.inputStream().bufferedReader().useLines { lines ->
            lines.forEach { rawLine ->
                val line = rawLine.substringBefore('#').trim()
                if (line.isEmpty()) return@forEach
                when {
                    line.startsWith("newmtl", ignoreCase = true) -> {
                        flushCurrent()
                        // Kd and map_Kd are reset here so one material's values never carry over
                        // to the next.
                        currentName = line.substring("newmtl".length).trim().takeIf { it.isNotEmpty() }
                        currentKd = null
                        currentMapKdName = null
                    }
                    // Only the first three numbers are used, each clamped to 0..1, so "Kd 1.5 -0.2
                    // 0.5" stores (1, 0, 0.5). Fewer than three tokens, or any non-numeric one,
                    // leaves the earlier Kd in place.
                    line.startsWith("Kd", ignoreCase = true) && currentName != null -> {
                        val parts = line.substring("Kd".length).trim().split(Regex("\\s+"))
                        if (parts.size >= 3) {
                            val r = parts[0].toFloatOrNull()
                            val g = parts[1].toFloatOrNull()
                            val b = parts[2].toFloatOrNull()
                            if (r != null && g != null && b != null) {
                                currentKd = Triple(
                                    r.coerceIn(0f, 1f),
                                    g.coerceIn(0f, 1f),
                                    b.coerceIn(0f, 1f),
                                )
                            }
                        }
                    }
                    // If a material has several map_Kd lines, the last one wins, and only its base
                    // file name is kept.
                    line.lowercase(Locale.ROOT).substringBefore(' ').trim() == "map_kd" && currentName != null -> {
                        val value = line.substringAfter(' ', "").trim()
                        if (value.isNotEmpty()) {
                            currentMapKdName = File(mtlMapFileName(value).replace('\\', '/')).name
                        }
                    }
                }
            }
        }
        // Closes the final material, which no later newmtl would flush.
        flushCurrent()
        return result
    }

    /**
     * The texture average is used only when the file is found and decodes. Otherwise the color
     * falls back to Kd, then to DEFAULT_RGB.
     */
    private fun resolveMaterialColor(
        mtlDir: File,
        kd: Triple<Float, Float, Float>?,
        mapKdName: String?,
    ): Triple<Float, Float, Float> {
        if (mapKdName != null) {
            val textureFile = findCompanionFile(mtlDir, mapKdName)
            if (textureFile != null) {
                val sampled = sampleAverageRgb(textureFile)
                if (sampled != null) return sampled
            }
        }
        return kd ?: DEFAULT_RGB
    }

    /**
     * Tries the name as a path under dir first, then a case-insensitive match among dir's direct
     * entries, so "wood.png" finds "Wood.PNG". An unlistable dir gives null from listFiles, and so
     * null here.
     */
    private fun findCompanionFile(dir: File, name: String): File? {
        val exact = File(dir, name)
        if (exact.isFile) return exact
        val target = name.lowercase(Locale.ROOT)
        dir.listFiles()?.forEach { child ->
            if (child.isFile && child.name.lowercase(Locale.ROOT) == target) return child
        }
        return null
    }

    /**
     * Returns the mean red, green and blue in 0..1 over a grid of sampled pixels, ignoring alpha.
     * Returns null when decoding yields nothing.
     */
    private fun sampleAverageRgb(imageFile: File): Triple<Float, Float, Float>? {
        return try {
            // The first decode reads only the image size, so no pixel memory is allocated.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(imageFile.absolutePath, bounds)
            var sample = 1
            if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                val maxDim = maxOf(bounds.outWidth, bounds.outHeight)
                // Doubles the subsample factor until the longer side divided by it is at most 128.
                // For a 1000-pixel side the steps go 1, 2, 4, 8, and it stops at 8 because 1000 /
                // 8 = 125.
                while ((maxDim / sample) > 128) sample *= 2
            }
            val opts = BitmapFactory.Options().apply { inSampleSize = sample }
            val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath, opts) ?: return null
            val w = bitmap.width
            val h = bitmap.height
            if (w <= 0 || h <= 0) {
                bitmap.recycle()
                return null
            }
            // Every step-th pixel in each axis is read, giving about 64 samples per side. A
            // 128-pixel side gives step 2, while anything under 128 gives step 1 and reads every
            // pixel.
            val step = maxOf(1, maxOf(w, h) / 64)
            var sumR = 0L
            var sumG = 0L
            var sumB = 0L
            var count = 0
            var y = 0
            while (y < h) {
                var x = 0
                while (x < w) {
                    val pixel = bitmap.getPixel(x, y)
                    sumR += Color.red(pixel)
                    sumG += Color.green(pixel)
                    sumB += Color.blue(pixel)
                    count++
                    x += step
                }
                y += step
            }
            // Recycled as soon as the sums are taken, since only the average is kept.
            bitmap.recycle()
            if (count == 0) return null
            Triple(
                sumR / (count * 255f),
                sumG / (count * 255f),
                sumB / (count * 255f),
            )
        } catch (e: Exception) {
            // A decode or read exception gives null, so resolveMaterialColor falls back to Kd.
            null
        }
    }

    /**
     * Lowercases the file name and drops its last extension, but only for names ending in .obj:
     * "/x/Part.OBJ" gives "part", and any other path gives null. Locale.US keeps the lowercasing
     * the same on every device locale.
     */
    fun objBaseName(path: String): String? {
        val name = File(path).name
        return if (name.endsWith(".obj", ignoreCase = true)) {
            name.substringBeforeLast('.').lowercase(Locale.US)
        } else null
    }

    /**
     * Lists the names the import would look for in objDir but cannot find, without duplicates.
     * With no mtllib statement, <objname>.mtl is expected; otherwise each listed MTL is. Textures
     * are then checked in every MTL found, including <objname>.mtl even when mtllib lists others,
     * although tryImportColoredObj reads that file only when none of the listed ones resolve.
     */
    fun collectMissingCompanionNames(objFile: File, objDir: File): List<String> {
        val missing = linkedSetOf<String>()
        val mtlNames = parseObjMtllibNames(objFile)
        if (mtlNames.isEmpty()) {
            val implicit = objFile.nameWithoutExtension + ".mtl"
            if (findCompanionFile(objDir, implicit) == null) missing.add(implicit)
        } else {
            mtlNames.forEach { name ->
                if (findCompanionFile(objDir, name) == null) missing.add(name)
            }
        }

        // Duplicates are removed by lowercased name, so one file reached by two spellings is
        // scanned once.
        val mtlFiles = buildList {
            mtlNames.forEach { name ->
                findCompanionFile(objDir, name)?.let { add(it) }
            }
            findCompanionFile(objDir, objFile.nameWithoutExtension + ".mtl")?.let { add(it) }
        }.distinctBy { it.name.lowercase(Locale.ROOT) }

        mtlFiles.forEach { mtlFile ->
            parseMtlTextureNames(mtlFile).forEach { textureName ->
                if (findCompanionFile(objDir, textureName) == null) {
                    missing.add(textureName)
                }
            }
        }
        return missing.toList()
    }

    /**
     * Returns null rather than throwing whenever no colored mesh can be built: no parent folder,
     * no MTL found, no material colors, or no valid triangles. Only a path that is not a file
     * throws, through require. The result is one instance with identity transforms on plate 1 with
     * a 256 mm bed, passed through ThreeMfParser.normalizeTinyLoadedPartIfNeeded.
     */
    fun tryImportColoredObj(objFile: File): ThreeMfModel? {
        require(objFile.isFile) { "不可读 OBJ: ${objFile.absolutePath}" }
        val objDir = objFile.parentFile ?: return null
        val mtlNames = parseObjMtllibNames(objFile)
        val mtlFiles = buildList {
            mtlNames.forEach { name ->
                findCompanionFile(objDir, name)?.let { add(it) }
            }
            // The implicit <objname>.mtl is tried only when none of the mtllib names resolve.
            if (isEmpty()) {
                findCompanionFile(objDir, objFile.nameWithoutExtension + ".mtl")?.let { add(it) }
            }
        }.distinct()
        if (mtlFiles.isEmpty()) return null

        val colorMap = linkedMapOf<String, Triple<Float, Float, Float>>()
        // Textures are looked up in the OBJ's folder. Where two MTLs define the same material
        // name, the later file's color wins.
        mtlFiles.forEach { mtlFile ->
            colorMap.putAll(parseMtlColors(mtlFile, objDir))
        }
        if (colorMap.isEmpty()) return null

        val parsed = parseObjGeometry(objFile, colorMap) ?: return null
        val (positions, indices, colorSegments, paintExtruderIds) = parsed
        if (indices.isEmpty()) return null

        val geometry = MeshGeometry.fromIndexedMesh32(
            positionsList = positions,
            indicesList = indices,
            colorSegments = colorSegments,
            paintExtruderIds = paintExtruderIds,
        )
        // The build and component transforms get copies, so none of the three fields shares the
        // modelMatrix array.
        val identity = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
        val meshKey = MeshKey(objFile.absolutePath, 0)
        val instance = MeshInstance(
            key = meshKey,
            buildRootObjectId = 1,
            modelMatrix = identity,
            select = true,
            buildTransform = identity.copyOf(),
            componentTransform = identity.copyOf(),
        )
        return ThreeMfParser.normalizeTinyLoadedPartIfNeeded(
            ThreeMfModel(
                title = objFile.name,
                meshes = mapOf(meshKey to geometry),
                instances = listOf(instance),
                worldMin = floatArrayOf(geometry.minX, geometry.minY, geometry.minZ),
                worldMax = floatArrayOf(geometry.maxX, geometry.maxY, geometry.maxZ),
                triangleCount = geometry.indexCount / 3,
                thumbnail = null,
                plates = listOf(PlateInfo(1, setOf(1))),
                bedSizeMmX = 256f,
                bedSizeMmY = 256f,
                bedSizeMmZ = 256f,
            ),
        )
    }

    /**
     * Holds positions as flat x, y, z floats and indices as vertex triples, with one color segment
     * per run of equal-colored triangles and the extruder ids that were assigned.
     */
    private data class ParsedObj(
        val positions: FloatArray,
        val indices: IntArray,
        val colorSegments: List<MeshColorSegment>?,
        val paintExtruderIds: Set<Int>,
    )

    /**
     * Reads the OBJ in one pass, recording the active material for each triangle as it is emitted.
     * It then drops triangles with out-of-range indices, gives each distinct color an extruder id,
     * and builds the color segments. Returns null when there are no vertices, no faces, or no
     * valid triangles.
     */
    private fun parseObjGeometry(
        objFile: File,
        materialColors: Map<String, Triple<Float, Float, Float>>,
    ): ParsedObj? {
        val vertices = ArrayList<Float>(4096)
        val indices = ArrayList<Int>()
        val triMaterialNames = ArrayList<String>()
        /**
         * Faces before any usemtl get the empty name; unless the color map has that key, they fall
         * back to DEFAULT_RGB.
         */
        var currentMaterial = ""

        objFile.inputStream().bufferedReader().useLines { lines ->
            lines.forEach { rawLine ->
                val line = rawLine.substringBefore('#').trim()
                if (line.isEmpty()) return@forEach
                when {
                    // The space after "v" keeps vt and vn lines out. Only the first three
                    // coordinates are read, so any extra values on the line are ignored.
                    line.startsWith("v ", ignoreCase = true) -> {
                        val parts = line.split(Regex("\\s+"))
                        if (parts.size >= 4) {
                            val x = parts[1].toFloatOrNull() ?: return@forEach
                            val y = parts[2].toFloatOrNull() ?: return@forEach
                            val z = parts[3].toFloatOrNull() ?: return@forEach
                            vertices.add(x)
                            vertices.add(y)
                            vertices.add(z)
                        }
                    }
                    line.startsWith("usemtl", ignoreCase = true) -> {
                        // The whole rest of the line is the name, matching how newmtl names are
                        // read.
                        currentMaterial = line.substring("usemtl".length).trim()
                    }
                    line.startsWith("f ", ignoreCase = true) -> {
                        val tokens = line.substring(1).trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
                        if (tokens.size < 3) return@forEach
                        // The vertex count at this point is what negative face indices count back
                        // from.
                        val vertexCount = vertices.size / 3
                        val faceIndices = tokens.map { token ->
                            parseFaceVertexIndex(token, vertexCount)
                        }
                        // Fan triangulation of the polygon face
                        for (i in 1 until faceIndices.size - 1) {
                            indices.add(faceIndices[0])
                            indices.add(faceIndices[i])
                            indices.add(faceIndices[i + 1])
                            triMaterialNames.add(currentMaterial)
                        }
                    }
                }
            }
        }

        if (vertices.isEmpty() || indices.isEmpty()) return null
        val totalVertices = vertices.size / 3
        val validIndices = ArrayList<Int>(indices.size)
        val validMaterialNames = ArrayList<String>(triMaterialNames.size)
        /**
         * Triangle t occupies indices 3t to 3t + 2. A triangle is kept or dropped together with
         * its material name, so the two lists stay aligned.
         */
        for (triangle in triMaterialNames.indices) {
            val a = indices[triangle * 3]
            val b = indices[triangle * 3 + 1]
            val c = indices[triangle * 3 + 2]
            if (a in 0 until totalVertices && b in 0 until totalVertices && c in 0 until totalVertices) {
                validIndices.add(a)
                validIndices.add(b)
                validIndices.add(c)
                validMaterialNames.add(triMaterialNames[triangle])
            }
        }
        if (validIndices.isEmpty()) return null
        /**
         * Ids are keyed by color, not by material name, so two materials with equal RGB share one
         * extruder. Ids run 1, 2, 3 in order of first appearance: colors red, blue, red get 1, 2,
         * 1.
         */
        val materialToExtruder = linkedMapOf<Triple<Float, Float, Float>, Int>()
        val triRgb = ArrayList<Triple<Float, Float, Float>>(validMaterialNames.size)
        val triExtruder = IntArray(validMaterialNames.size)
        val paintExtruderIds = linkedSetOf<Int>()
        validMaterialNames.forEachIndexed { triangle, materialName ->
            val rgb = materialColors[materialName] ?: DEFAULT_RGB
            triRgb.add(rgb)
            val extruderId = materialToExtruder.getOrPut(rgb) {
                (materialToExtruder.size + 1).also { paintExtruderIds.add(it) }
            }
            triExtruder[triangle] = extruderId
        }
        val colorSegments = buildColorSegments(triRgb, triExtruder)
        return ParsedObj(
            positions = vertices.toFloatArray(),
            indices = validIndices.toIntArray(),
            colorSegments = colorSegments,
            paintExtruderIds = paintExtruderIds,
        )
    }

    /**
     * OBJ indices are 1-based and negative ones count back from the vertices read so far. With
     * vertexCount 10, "-1" gives 10 and then 9, and "5" gives 4. Only the part before the first
     * '/' is read. An empty or non-numeric index, 0, and one before the first vertex all become
     * negative, so the validity filter drops the triangle.
     */
    private fun parseFaceVertexIndex(token: String, vertexCount: Int): Int {
        val raw = token.substringBefore('/').let { if (it.isEmpty()) return -1 else it.toIntOrNull() ?: return -1 }
        val index = if (raw < 0) vertexCount + raw + 1 else raw
        return index - 1
    }

    /**
     * Splits the triangle list into runs of equal consecutive color, with offsets and counts in
     * index units of three per triangle. Colors A, A, B, A give segments (0, 6), (6, 3) and (9,
     * 3). The last two segments are separate runs of A and B, and both A runs carry the same
     * extruder id.
     */
    private fun buildColorSegments(
        triRgb: List<Triple<Float, Float, Float>>,
        triExtruder: IntArray,
    ): List<MeshColorSegment>? {
        if (triRgb.isEmpty()) return null
        // When every triangle has one color, a single segment covers all indices and the run scan
        // is skipped.
        if (triRgb.distinct().size <= 1) {
            val rgb = triRgb[0]
            return listOf(
                MeshColorSegment(
                    tintR = rgb.first,
                    tintG = rgb.second,
                    tintB = rgb.third,
                    indexOffset = 0,
                    indexCount = triRgb.size * 3,
                    extruderId = triExtruder[0],
                ),
            )
        }
        val segments = ArrayList<MeshColorSegment>()
        var segmentStartTri = 0
        var currentRgb = triRgb[0]
        var currentExtruder = triExtruder[0]
        for (triangle in 1 until triRgb.size) {
            val rgb = triRgb[triangle]
            // Only the color is compared; since the extruder id follows from the color, a color
            // change also marks every extruder change.
            if (rgb != currentRgb) {
                segments.add(
                    MeshColorSegment(
                        tintR = currentRgb.first,
                        tintG = currentRgb.second,
                        tintB = currentRgb.third,
                        indexOffset = segmentStartTri * 3,
                        indexCount = (triangle - segmentStartTri) * 3,
                        extruderId = currentExtruder,
                    ),
                )
                segmentStartTri = triangle
                currentRgb = rgb
                currentExtruder = triExtruder[triangle]
            }
        }
        // The last run has no following color change, so it is closed after the loop.
        segments.add(
            MeshColorSegment(
                tintR = currentRgb.first,
                tintG = currentRgb.second,
                tintB = currentRgb.third,
                indexOffset = segmentStartTri * 3,
                indexCount = (triRgb.size - segmentStartTri) * 3,
                extruderId = currentExtruder,
            ),
        )
        return segments
    }
}
