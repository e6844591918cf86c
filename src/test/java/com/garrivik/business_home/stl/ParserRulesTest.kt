/*
 * Checks how the model loaders accept and refuse files: binary STL triangle counting, 3MF parsing
 * with its refusals of truncated, empty and model-less archives, and OBJ import into per-material
 * colour segments. Inputs come from TestModels, and assertRefused requires one given exception
 * type rather than any failure.
 */
package com.garrivik.business_home.stl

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

    private fun tmp(name: String) = TestModels.tmp(name)
    private fun cubeStl() = TestModels.cubeStl()
    private fun twoPart3mf(withModel: Boolean = true) = TestModels.twoPart3mf(withModel)

    @Test
    fun stlBinaryCubeCountedTruncatedAsciiAndEmptyRefused() {
        val cube = cubeStl()
        assertEquals(12L, AssimpThreeMfModelLoader.readBinaryStlTriangleCount(cube))
        // Keeps the 84-byte header, 11 whole triangles and 20 bytes of the twelfth: 654 bytes,
        // while a count of 12 needs 84 + 50 × 12 = 684.
        val truncated = tmp(".stl").apply { writeBytes(cube.readBytes().copyOf(84 + 50 * 11 + 20)) }
        assertNull(AssimpThreeMfModelLoader.readBinaryStlTriangleCount(truncated))
        // ASCII text longer than 84 bytes, so its length alone does not rule it out; it must still
        // be refused as binary.
        val ascii = tmp(".stl").apply { writeText("solid cube\n" + " ".repeat(100) + "\nendsolid cube\n") }
        assertNull(AssimpThreeMfModelLoader.readBinaryStlTriangleCount(ascii))
        // An empty file, shorter than the 84-byte header, is refused too.
        assertNull(AssimpThreeMfModelLoader.readBinaryStlTriangleCount(tmp(".stl")))
        // The extension check accepts upper case.
        assertTrue(AssimpThreeMfModelLoader.supportsExtension("STL"))
    }

    @Test
    fun threeMfTwoPartsParsedTruncatedEmptyAndModellessRefused() {
        val ok = twoPart3mf()
        val m = ThreeMfParser.parseFromFile(ok)
        assertEquals("Two cubes", m.title)
        // Two cubes of 12 triangles each make 24; the parts span 0 to 10 and 20 to 30 mm along x,
        // so the world box is 30 mm wide.
        assertEquals(24, m.triangleCount)
        assertEquals(30f, m.worldMax[0] - m.worldMin[0], 0.01f)

        // Half the bytes cut off the end of the zip. That and an empty file must throw
        // IllegalArgumentException, while a whole zip with no 3D/3dmodel.model must throw
        // IllegalStateException.
        val truncated = tmp(".3mf").apply { writeBytes(ok.readBytes().let { it.copyOf(it.size / 2) }) }
        assertFalse(ThreeMfParser.looksLikeZipArchive(truncated))
        assertRefused<IllegalArgumentException> { ThreeMfParser.parseFromFile(truncated) }
        assertRefused<IllegalArgumentException> { ThreeMfParser.parseFromFile(tmp(".3mf")) }
        assertRefused<IllegalStateException> { ThreeMfParser.parseFromFile(twoPart3mf(withModel = false)) }
    }

    @Test
    fun colouredObjReadWithItsMaterialsBadFaceDroppedAndMaterialLessRefused() {
        val dir = java.nio.file.Files.createTempDirectory("thome2_obj").toFile().apply { deleteOnExit() }
        val obj = java.io.File(dir, "cube.obj").apply {
            writeText(buildString {
                append("mtllib cube.mtl\n")
                TestModels.cubeVerts.forEach { append("v ${it[0]} ${it[1]} ${it[2]}\n") }
                // three red quads, three blue quads, then a face naming a vertex the file never gave
                append("usemtl red\nf 1 4 3 2\nf 5 6 7 8\nf 1 2 6 5\n")
                // f 1 2 99 names vertex 99 of 8, so that face is dropped; the six quads make two
                // triangles each, 12 in all, and 3 quads × 2 × 3 = 18 indices per material.
                append("usemtl blue\nf 2 3 7 6\nf 3 4 8 7\nf 4 1 5 8\nf 1 2 99\n")
            })
        }
        java.io.File(dir, "cube.mtl").writeText("newmtl red\nKd 1 0 0\nnewmtl blue\nKd 0 0 1\n")
        // !! because an OBJ whose MTL is present must import; null is the refusal checked below,
        // once cube.mtl is gone.
        val m = ObjImportHelper.tryImportColoredObj(obj)!!
        assertEquals(12, m.triangleCount)
        val geo = m.meshes.values.single()
        // Two materials give two extruder ids and two segments, segment 0 red and segment 1 blue.
        assertEquals(setOf(1, 2), geo.paintExtruderIds)
        assertEquals(listOf(18, 18), geo.colorSegments!!.map { it.indexCount })
        assertEquals(1f, geo.colorSegments!![0].tintR, 0.01f)
        assertEquals(1f, geo.colorSegments!![1].tintB, 0.01f)

        java.io.File(dir, "cube.mtl").delete()
        assertNull(ObjImportHelper.tryImportColoredObj(obj))
    }

    /**
     * Passes only if block throws a T: any other Throwable fails with its description, and no
     * throw at all fails with "not refused"; the return inside catch skips that last throw.
     */
    private inline fun <reified T : Throwable> assertRefused(block: () -> Unit) {
        try { block() } catch (e: Throwable) {
            assertTrue("expected ${T::class.simpleName}, got $e", e is T); return
        }
        throw AssertionError("not refused")
    }
}
