package com.garrivik.business_home.stl

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParserRulesTest {

    @After fun tearDown() { stopKoin() }

    private val cubeVerts = listOf(
        floatArrayOf(0f, 0f, 0f), floatArrayOf(10f, 0f, 0f), floatArrayOf(10f, 10f, 0f), floatArrayOf(0f, 10f, 0f),
        floatArrayOf(0f, 0f, 10f), floatArrayOf(10f, 0f, 10f), floatArrayOf(10f, 10f, 10f), floatArrayOf(0f, 10f, 10f)
    )
    private val cubeTris = listOf(
        intArrayOf(0, 2, 1), intArrayOf(0, 3, 2), intArrayOf(4, 5, 6), intArrayOf(4, 6, 7),
        intArrayOf(0, 1, 5), intArrayOf(0, 5, 4), intArrayOf(1, 2, 6), intArrayOf(1, 6, 5),
        intArrayOf(2, 3, 7), intArrayOf(2, 7, 6), intArrayOf(3, 0, 4), intArrayOf(3, 4, 7)
    )

    private fun tmp(name: String) = File.createTempFile("thome2_", name).apply { deleteOnExit() }

    /** A binary STL of a 10 mm cube: 80-byte header, count, 12 × 50-byte triangles. */
    private fun cubeStl(): File {
        val b = ByteBuffer.allocate(84 + 50 * cubeTris.size).order(ByteOrder.LITTLE_ENDIAN)
        b.put(ByteArray(80) { 'x'.code.toByte() }).putInt(cubeTris.size)
        for (t in cubeTris) {
            repeat(3) { b.putFloat(0f) }
            for (v in t) cubeVerts[v].forEach { b.putFloat(it) }
            b.putShort(0)
        }
        return tmp(".stl").apply { writeBytes(b.array()) }
    }

    private fun meshXml(id: Int, dx: Float) = buildString {
        append("<object id=\"$id\" type=\"model\"><mesh><vertices>")
        cubeVerts.forEach { append("<vertex x=\"${it[0] + dx}\" y=\"${it[1]}\" z=\"${it[2]}\"/>") }
        append("</vertices><triangles>")
        cubeTris.forEach { append("<triangle v1=\"${it[0]}\" v2=\"${it[1]}\" v3=\"${it[2]}\"/>") }
        append("</triangles></mesh></object>")
    }

    /** A 3MF whose one build object is made of two cube parts. */
    private fun twoPart3mf(withModel: Boolean = true): File {
        val model = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
            "<model unit=\"millimeter\" xmlns=\"http://schemas.microsoft.com/3dmanufacturing/core/2015/02\">" +
            "<metadata name=\"Title\">Two cubes</metadata><resources>" + meshXml(2, 0f) + meshXml(3, 20f) +
            "<object id=\"1\" type=\"model\"><components><component objectid=\"2\"/><component objectid=\"3\"/></components></object>" +
            "</resources><build><item objectid=\"1\"/></build></model>"
        val f = tmp(".3mf")
        ZipOutputStream(f.outputStream()).use { z ->
            z.putNextEntry(ZipEntry("[Content_Types].xml")); z.write("<Types/>".toByteArray()); z.closeEntry()
            if (withModel) { z.putNextEntry(ZipEntry("3D/3dmodel.model")); z.write(model.toByteArray()); z.closeEntry() }
        }
        return f
    }

    @Test
    fun stlBinaryCubeCountedTruncatedAsciiAndEmptyRefused() {
        val cube = cubeStl()
        assertEquals(12L, AssimpThreeMfModelLoader.readBinaryStlTriangleCount(cube))
        val truncated = tmp(".stl").apply { writeBytes(cube.readBytes().copyOf(84 + 50 * 11 + 20)) }
        assertNull(AssimpThreeMfModelLoader.readBinaryStlTriangleCount(truncated))
        val ascii = tmp(".stl").apply { writeText("solid cube\n" + " ".repeat(100) + "\nendsolid cube\n") }
        assertNull(AssimpThreeMfModelLoader.readBinaryStlTriangleCount(ascii))
        assertNull(AssimpThreeMfModelLoader.readBinaryStlTriangleCount(tmp(".stl")))
        assertTrue(AssimpThreeMfModelLoader.supportsExtension("STL"))
    }

    @Test
    fun threeMfTwoPartsParsedTruncatedEmptyAndModellessRefused() {
        val ok = twoPart3mf()
        val m = ThreeMfParser.parseFromFile(ok)
        assertEquals("Two cubes", m.title)
        assertEquals(24, m.triangleCount)
        assertEquals(30f, m.worldMax[0] - m.worldMin[0], 0.01f)

        val truncated = tmp(".3mf").apply { writeBytes(ok.readBytes().let { it.copyOf(it.size / 2) }) }
        assertFalse(ThreeMfParser.looksLikeZipArchive(truncated))
        assertRefused<IllegalArgumentException> { ThreeMfParser.parseFromFile(truncated) }
        assertRefused<IllegalArgumentException> { ThreeMfParser.parseFromFile(tmp(".3mf")) }
        assertRefused<IllegalStateException> { ThreeMfParser.parseFromFile(twoPart3mf(withModel = false)) }
    }

    private inline fun <reified T : Throwable> assertRefused(block: () -> Unit) {
        try { block() } catch (e: Throwable) {
            assertTrue("expected ${T::class.simpleName}, got $e", e is T); return
        }
        throw AssertionError("not refused")
    }
}
