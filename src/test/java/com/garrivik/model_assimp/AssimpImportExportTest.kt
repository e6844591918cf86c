/*
 * Round-trips a model through the native Assimp loader and the GLB exporter. A binary STL cube
 * written by hand is imported and checked for triangle count and bounds. It is then exported as
 * GLB and imported again, and the loader rescales what it reads back. A second test shows that
 * empty or cut-off STL files fail with an IllegalStateException whose message embeds
 * AssimpNative.lastImportError. Each test instance writes into its own directory under the system
 * temp dir.
 */
package com.garrivik.model_assimp

import com.garrivik.business_home.stl.AssimpThreeMfModelLoader
import com.garrivik.business_home.stl.GlbModelExporter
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
class AssimpImportExportTest {

    @After fun tearDown() { stopKoin() }

    /**
     * nanoTime gives each instance its own directory, so files from other runs are never reused.
     */
    private val dir = File(System.getProperty("java.io.tmpdir"), "assimp_test_${System.nanoTime()}").apply { mkdirs() }

    /** A binary STL of a 10 mm cube: 80-byte header, count, 12 × 50-byte triangles. */
    private fun cubeStl(): File {
        // The eight corners of the cube, referred to by index in tris.
        val v = listOf(
            floatArrayOf(0f, 0f, 0f), floatArrayOf(10f, 0f, 0f), floatArrayOf(10f, 10f, 0f), floatArrayOf(0f, 10f, 0f),
            floatArrayOf(0f, 0f, 10f), floatArrayOf(10f, 0f, 10f), floatArrayOf(10f, 10f, 10f), floatArrayOf(0f, 10f, 10f)
        )
        // Two triangles per face, twelve in all.
        val tris = listOf(
            intArrayOf(0, 2, 1), intArrayOf(0, 3, 2), intArrayOf(4, 5, 6), intArrayOf(4, 6, 7),
            intArrayOf(0, 1, 5), intArrayOf(0, 5, 4), intArrayOf(1, 2, 6), intArrayOf(1, 6, 5),
            intArrayOf(2, 3, 7), intArrayOf(2, 7, 6), intArrayOf(3, 0, 4), intArrayOf(3, 4, 7)
        )
        // 84 is the 80-byte header plus the 4-byte count, and each triangle adds 50, so 84 + 50 ×
        // 12 = 684 bytes; STL stores its numbers little-endian.
        val b = ByteBuffer.allocate(84 + 50 * tris.size).order(ByteOrder.LITTLE_ENDIAN)
        b.put(ByteArray(80) { 'x'.code.toByte() }).putInt(tris.size)
        for (t in tris) {
            // A zero normal; only the three vertices carry the geometry here.
            repeat(3) { b.putFloat(0f) }
            for (i in t) v[i].forEach { b.putFloat(it) }
            // The 2-byte attribute count closes each record: 12 + 36 + 2 = 50 bytes.
            b.putShort(0)
        }
        return File(dir, "cube.stl").apply { writeBytes(b.array()) }
    }

    @Test
    fun cubeStlImportedThenExportedAsGlbAndReadBack() {
        val model = AssimpThreeMfModelLoader.importLocalFileSmart(cubeStl())
        assertEquals(12, model.triangleCount)
        assertArrayEquals(floatArrayOf(0f, 0f, 0f), model.worldMin, 1e-4f)
        assertArrayEquals(floatArrayOf(10f, 10f, 10f), model.worldMax, 1e-4f)

        val glb = File(dir, "out/cube.glb")
        // lastError supplies the failure message if the export returns false.
        assertTrue(GlbModelExporter.lastError(), GlbModelExporter.exportChunksToFile(GlbModelExporter.buildExportChunks(model), glb))
        // glTF is in metres: the loader scales what it reads back to millimetres
        val back = AssimpThreeMfModelLoader.importLocalFileSmart(glb)
        assertEquals(12, back.triangleCount)
        // The cube's 10 comes back as 10,000, a factor of 1,000 from the loader's rescale, checked
        // to within 0.1.
        assertArrayEquals(floatArrayOf(10_000f, 10_000f, 10_000f), back.worldMax, 1e-1f)
    }

    @Test
    fun emptyOrTruncatedStlRefusedWithAssimpsMessage() {
        val empty = File(dir, "empty.stl").apply { writeBytes(ByteArray(0)) }
        // 300 bytes keep the header and the count of 12 but only 216 bytes of records, about four
        // triangles.
        val truncated = File(dir, "truncated.stl").apply { writeBytes(cubeStl().readBytes().copyOf(300)) }
        for (f in listOf(empty, truncated)) {
            val e = runCatching { AssimpThreeMfModelLoader.importLocalFileSmart(f) }.exceptionOrNull()
            // Passing $e as the message shows what was thrown if the check fails.
            assertTrue("$e", e is IllegalStateException && AssimpNative.lastImportError().isNotBlank())
            // The message must be the loader's fixed prefix followed by exactly the native error
            // text.
            assertEquals("Assimp 导入失败: ${AssimpNative.lastImportError()}", e!!.message)
        }
    }
}
