/*
 * Builds every model file the parser, layout and viewer tests read, all from one cube: eight
 * corners and twelve triangles with 0-based indices. The STL writer and the 3MF mesh writer both
 * walk cubeTris over cubeVerts, so a change to either list changes every file and the counts the
 * tests expect (12 triangles per cube, 24 for two). Files are temp files deleted when the JVM
 * exits.
 */
package com.garrivik.business_home.stl

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Small model files the tests make: a 10 mm cube as binary STL, and a 3MF of two cube parts. */
object TestModels {

    /**
     * Corners of a 10 mm cube at the origin; the OBJ tests write them in this order with 1-based
     * face indices, so index 0 here is vertex 1 there.
     */
    val cubeVerts = listOf(
        floatArrayOf(0f, 0f, 0f), floatArrayOf(10f, 0f, 0f), floatArrayOf(10f, 10f, 0f), floatArrayOf(0f, 10f, 0f),
        floatArrayOf(0f, 0f, 10f), floatArrayOf(10f, 0f, 10f), floatArrayOf(10f, 10f, 10f), floatArrayOf(0f, 10f, 10f)
    )
    /**
     * Two triangles per cube face, as 0-based indices into cubeVerts.
     */
    val cubeTris = listOf(
        intArrayOf(0, 2, 1), intArrayOf(0, 3, 2), intArrayOf(4, 5, 6), intArrayOf(4, 6, 7),
        intArrayOf(0, 1, 5), intArrayOf(0, 5, 4), intArrayOf(1, 2, 6), intArrayOf(1, 6, 5),
        intArrayOf(2, 3, 7), intArrayOf(2, 7, 6), intArrayOf(3, 0, 4), intArrayOf(3, 4, 7)
    )

    fun tmp(name: String): File = File.createTempFile("thome2_", name).apply { deleteOnExit() }

    /** A binary STL of a 10 mm cube: 80-byte header, count, 12 × 50-byte triangles. */
    fun cubeStl(): File {
        val b = ByteBuffer.allocate(84 + 50 * cubeTris.size).order(ByteOrder.LITTLE_ENDIAN)
        // An 80-byte header of 'x', which does not start with solid, then the triangle count as a
        // little-endian int.
        b.put(ByteArray(80) { 'x'.code.toByte() }).putInt(cubeTris.size)
        for (t in cubeTris) {
            // Each record is a zero normal, three vertices of three floats and a 2-byte attribute:
            // 12 + 36 + 2 = 50 bytes, 684 bytes for the whole file.
            repeat(3) { b.putFloat(0f) }
            for (v in t) cubeVerts[v].forEach { b.putFloat(it) }
            b.putShort(0)
        }
        return tmp(".stl").apply { writeBytes(b.array()) }
    }

    /**
     * Scales each corner by k and shifts x by dx; for edge 10, k is 1 and the second cube at dx 20
     * spans 20 to 30 mm.
     */
    private fun meshXml(id: Int, dx: Float, k: Float) = buildString {
        append("<object id=\"$id\" type=\"model\"><mesh><vertices>")
        cubeVerts.forEach { append("<vertex x=\"${it[0] * k + dx}\" y=\"${it[1] * k}\" z=\"${it[2] * k}\"/>") }
        append("</vertices><triangles>")
        cubeTris.forEach { append("<triangle v1=\"${it[0]}\" v2=\"${it[1]}\" v3=\"${it[2]}\"/>") }
        append("</triangles></mesh></object>")
    }

    /** A 3MF whose one build object is made of two cubes of [edge] mm (the second 2 edges along x). */
    fun twoPart3mf(withModel: Boolean = true, name: String = ".3mf", edge: Float = 10f): File {
        // k scales the 10 mm base cube to edge: edge 100 gives k = 10, cubes at 0–100 and 200–300
        // mm, 300 mm wide overall.
        val k = edge / 10f
        val model = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
            "<model unit=\"millimeter\" xmlns=\"http://schemas.microsoft.com/3dmanufacturing/core/2015/02\">" +
            "<metadata name=\"Title\">Two cubes</metadata><resources>" + meshXml(2, 0f, k) + meshXml(3, 20f * k, k) +
            "<object id=\"1\" type=\"model\"><components><component objectid=\"2\"/><component objectid=\"3\"/></components></object>" +
            "</resources><build><item objectid=\"1\"/></build></model>"
        val f = tmp(name)
        ZipOutputStream(f.outputStream()).use { z ->
            z.putNextEntry(ZipEntry("[Content_Types].xml")); z.write("<Types/>".toByteArray()); z.closeEntry()
            // With withModel false only the content-types entry is written: a valid zip with no
            // model part.
            if (withModel) { z.putNextEntry(ZipEntry("3D/3dmodel.model")); z.write(model.toByteArray()); z.closeEntry() }
        }
        return f
    }
}
