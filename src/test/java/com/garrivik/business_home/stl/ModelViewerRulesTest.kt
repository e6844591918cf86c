/*
 * Checks four rules of the model viewer's helpers on small generated inputs: each tinted copy of
 * an instance gets its own thumbnail, a skipped OBJ companion is not asked for again, a restored
 * colour map survives a later restore, and MTL texture lines with option flags are parsed. Inputs
 * come from TestModels or from temp directories each test writes; the handoff test resolves
 * ModelViewerModel from Koin, whose context tearDown stops.
 */
package com.garrivik.business_home.stl

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.garrivik.business_home.ModelJobs.later
import com.garrivik.business_home.model.ModelViewerModel
import com.garrivik.business_home.viewmodel.ModelViewerVM
import com.garrivik.lib_service.http.resp.SourceFile
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Viewer helpers: part thumbnails, the OBJ companion prompts and the source-file handoff. */
@RunWith(RobolectricTestRunner::class)
class ModelViewerRulesTest {

    @After fun tearDown() { stopKoin() }

    @Test
    fun copiesOfOneBuildObjectTintedApartGetTheirOwnThumbnails() {
        val m = ThreeMfParser.parseFromFile(TestModels.twoPart3mf())
        // Appends a copy of the first instance tinted pure red; it shares the mesh, so only the
        // tint sets it apart, yet it must not share the first one's thumbnail.
        m.instances = m.instances + m.instances[0].copy(tintR = 1f, tintG = 0f, tintB = 0f)
        MeshInstanceThumbnails.attach(m, 32)
        val (a, red) = m.instances
        assertTrue(a.thumbnail != null)
        assertNotSame(a.thumbnail, red.thumbnail)
    }

    @Test
    fun skippedObjCompanionIsNotAskedForAgainAfterAnotherIsSupplied() {
        // The OBJ names two libraries, a.mtl and b.mtl, but only b.mtl is written, so the
        // coordinator has to ask for a.mtl.
        val dir = java.nio.file.Files.createTempDirectory("thome2_obj").toFile().apply { deleteOnExit() }
        val obj = File(dir, "cube.obj").apply {
            writeText("mtllib a.mtl b.mtl\n" + TestModels.cubeVerts.joinToString("") { "v ${it[0]} ${it[1]} ${it[2]}\n" } +
                "usemtl red\nf 1 4 3 2\nf 5 6 7 8\nf 1 2 6 5\nf 2 3 7 6\nf 3 4 8 7\nf 4 1 5 8\n")
        }
        val bMtl = File(dir, "b.mtl").apply { writeText("newmtl red\nKd 1 0 0\n") }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val c = ModelViewerObjImportCoordinator(activity, {}, {}, {}, object : ModelViewerObjImportCoordinator.Host {
            override fun onObjImportFinished(sourceFile: SourceFile, objPath: String) {}
            override fun removeStaleLocalObjImports(displayName: String) {}
        })
        // No companions are passed up front, so every mtllib entry starts out missing.
        c.beginImportWithCompanions(Uri.fromFile(obj), emptyList())
        assertTrue("asked for a.mtl", later(10) { c.isBusy })
        // null stands for skipping the a.mtl prompt; once b.mtl is supplied, the import must
        // finish without prompting for the skipped file again.
        c.onCompanionFilePicked(null)
        c.onCompanionFilePicked(Uri.fromFile(bMtl))
        assertTrue("import finished without asking for a.mtl again", later(10) { !c.isBusy })
    }

    @Test
    fun sourceFileHandoffKeepsTheColourMap() {
        val vm = ModelViewerVM(GlobalContext.get().get<ModelViewerModel>())
        // The first restore passes this colour map with no model, the second a model with a path
        // list; the pending map handed out afterwards must be this same instance, so the second
        // restore must not replace it.
        val colours = ConcurrentHashMap<Int, Filament>()
        vm.restoreModel(null, colours)
        vm.restoreModel(ThreeMfParser.parseFromFile(TestModels.twoPart3mf()), listOf("/tmp/two.3mf"))
        assertSame(colours, vm.consumePendingRestoredFilamentColor())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the texture's pixels are decoded
    fun mtlTextureWithOptionFlagsIsFoundAndSampled() {
        val dir = java.nio.file.Files.createTempDirectory("thome2_mtl").toFile().apply { deleteOnExit() }
        File(dir, "wood.png").outputStream().use {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.BLUE) }
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        // map_Kd has the flags -s, -o, -bm and -clamp before the file name; parsing must skip them
        // and keep only wood.png.
        val mtl = File(dir, "a.mtl").apply { writeText("newmtl wood\nKd 1 0 0\nmap_Kd -s 1 1 1 -o 0 0 0 -bm 0.5 -clamp on wood.png\n") }
        assertEquals(listOf("wood.png"), ObjImportHelper.parseMtlTextureNames(mtl))
        // The colour for wood comes out blue (0,0,1), not the Kd of 1 0 0: it is taken from the
        // texture, a 4×4 all-blue PNG.
        assertEquals(Triple(0f, 0f, 1f), ObjImportHelper.parseMtlColors(mtl)["wood"])
    }
}
