/*
 * Builds a three-triangle GLB in memory, saves it to a temporary file and checks
 * ModelColorQuantizer on it. The checks cover the palette's size and content for a requested
 * count, the palette entry each face maps to, and the size of the converted vertex array. A
 * cut-short GLB, an STL text and an empty file must each fail with IllegalArgumentException.
 */
package com.garrivik.modelcolorquant

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelColorQuantizerTest {

    @After fun tearDown() { stopKoin() }

    /** A GLB of three flat triangles: red (100 mm²), blue (50 mm²) and orange-red (10 mm²), each its own material. */
    private fun glb(): ByteArray {
        // The legs lie along x and y, so each area is half their product: 20·10/2 = 100, 10·10/2 =
        // 50 and 5·4/2 = 10.
        val tris = listOf(floatArrayOf(0f, 0f, 0f, 20f, 0f, 0f, 0f, 10f, 0f), floatArrayOf(0f, 0f, 0f, 10f, 0f, 0f, 0f, 10f, 0f),
            floatArrayOf(0f, 0f, 0f, 5f, 0f, 0f, 0f, 4f, 0f))
        val colors = listOf("1,0,0,1", "0,0,1,1", "0.9019608,0.15686275,0,1")
        // 3 triangles × 9 floats × 4 bytes = 108, so each triangle takes 36 bytes and accessor i
        // starts at byteOffset i·36.
        val bin = ByteBuffer.allocate(108).order(ByteOrder.LITTLE_ENDIAN).apply { tris.forEach { t -> t.forEach { putFloat(it) } } }.array()
        // Whitespace is stripped, then spaces pad the JSON to a multiple of 4 bytes, as GLB chunks
        // require; 101 bytes would get 3.
        val json = """{"asset":{"version":"2.0"},"buffers":[{"byteLength":108}],"bufferViews":[{"buffer":0,"byteLength":108}],
            "accessors":[${(0..2).joinToString(",") { """{"bufferView":0,"byteOffset":${it * 36},"componentType":5126,"count":3,"type":"VEC3"}""" }}],
            "materials":[${colors.joinToString(",") { """{"pbrMetallicRoughness":{"baseColorFactor":[$it]}}""" }}],
            "meshes":[{"primitives":[${(0..2).joinToString(",") { """{"attributes":{"POSITION":$it},"material":$it}""" }}]}]}"""
            .replace("\n", "").replace(" ", "").toByteArray().let { j -> j + ByteArray((4 - j.size % 4) % 4) { ' '.code.toByte() } }
        return ByteBuffer.allocate(12 + 8 + json.size + 8 + bin.size).order(ByteOrder.LITTLE_ENDIAN).apply {
            putInt(0x46546C67); putInt(2); putInt(capacity())
            putInt(json.size); putInt(0x4E4F534A); put(json)
            putInt(bin.size); putInt(0x004E4942); put(bin)
        }.array()
    }

    private fun file(bytes: ByteArray) = File.createTempFile("thome2_", ".glb").apply { deleteOnExit(); writeBytes(bytes) }

    @Test
    fun smallAreaColourMergesIntoItsNearestAndFacesMapToThePalette() {
        val q = ModelColorQuantizer.fromFile(file(glb()).absolutePath, ModelColorQuantParams(maxOutputColors = 4))
        // asking for more colours than the model has gives its three; two merge the orange-red into the red
        assertEquals(3, q.quantizeColors(8)!!.size)
        val palette = q.quantizeColors(2)!!
        // Both channels fit a truncated area-weighted mean of red (area 100) and 230,40,0 (area
        // 10): (255·100+230·10)/110 ≈ 252.7 gives 0xFC, and 40·10/110 ≈ 3.6 gives 0x03.
        assertArrayEquals(intArrayOf(0xFFFC0300.toInt(), 0xFF0000FF.toInt()), palette)
        val mesh = q.convert(palette)
        // Red and orange-red both take entry 0, and blue takes entry 1.
        assertEquals(listOf<Short>(0, 1, 0), mesh.faceColors.toList())
        assertEquals(27, mesh.vertices.size)
    }

    @Test
    fun truncatedOrForeignFileRefused() {
        val whole = glb()
        // Cutting 40 bytes leaves the binary chunk 40 bytes short of its declared length.
        for (bad in listOf(whole.copyOf(whole.size - 40), "solid x\nendsolid x\n".toByteArray(), ByteArray(0))) {
            val thrown = runCatching { ModelColorQuantizer.fromFile(file(bad).absolutePath, ModelColorQuantParams()) }.exceptionOrNull()
            assertTrue("$thrown", thrown is IllegalArgumentException)
        }
    }
}
