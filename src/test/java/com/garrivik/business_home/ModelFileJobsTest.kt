/*
 * Robolectric job tests for model files. The first test takes a source file from the cloud tables
 * through the file viewer to the print page, changes quality and support settings, prints, and
 * checks the slice job and the printer's final state. The second checks how a picked local file
 * whose name includes a folder is copied into the app cache. Both begin with ModelJobs.standIns,
 * which signs in, binds printer SNFF0001 and hosts a two-part 3MF for print config 30001. Waits go
 * through ModelJobs.later, which runs the main looper while polling.
 */
package com.garrivik.business_home

import android.os.Bundle
import android.os.Looper
import android.view.View
import com.garrivik.business_home.ModelJobs.data
import com.garrivik.business_home.ModelJobs.lastJob
import com.garrivik.business_home.ModelJobs.later
import com.garrivik.business_home.activity.ModelFilePrintActivity
import com.garrivik.business_home.activity.ModelFileViewerActivity
import com.garrivik.business_home.fragment.onekey.QualityCfgFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrivik.business_home.view.TagTitleView
import java.time.Duration
import com.garrivik.flashstudio.Launcher
import com.garrivik.router.BusinessRoute
import com.garrivik.stubserver.CloudTables
import com.garrivik.stubserver.StubServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ModelFileJobsTest {

    @After fun tearDown() { Launcher.end(); stopKoin() }

    @Test
    fun h9_sourceFileOpenedInTheEditorIsPrintedFromItsPrintPage() {
        val common = ModelJobs.standIns()
        // Source file 80001 is pointed at the same 3MF that standIns hosted for the first print
        // config, with format 3mf.
        val url = CloudTables.table("printConfigs").first()["tmfDownloadUrl"] as String
        CloudTables.table("sourceFiles").first { it["id"] == "80001" }["fileInfo"] = mapOf("url" to url, "format" to "3mf", "size" to 1.0)
        // Every source file of model 20001 is marked selected before the list is passed to the
        // viewer.
        val files = data(common.getSourceFiles("20001")).items.onEach { it.select = true }
        // as the source-file list's "next" button sends it
        val viewer = Launcher.open(BusinessRoute.HomeRoute.MODEL_FILE_VIEWER, Bundle().apply {
            putSerializable("selectFiles", ArrayList(files)); putString("modelId", "20001")
        }) as ModelFileViewerActivity
        // Polls until the viewer holds meshes and has placed at least one instance.
        assertTrue("source file laid out on the plate", later { viewer.currentMeshes.isNotEmpty() && viewer.model.instances.isNotEmpty() })
        // The title bar's right action moves on to the print page.
        viewer.findViewById<View>(com.garrivik.lib_common.R.id.tv_right).performClick()
        // follow(1) runs inside the poll so the newly started print activity shows up in reached.
        assertTrue("print page opened", later { Launcher.follow(1); Launcher.reached.last() is ModelFilePrintActivity })
        val print = Launcher.reached.last() as ModelFilePrintActivity
        assertTrue("printer matched and model shown", later {
            // runCatching is needed because reading nowDevice.sn can throw until a printer has
            // been set.
            runCatching { print.nowDevice.sn }.getOrNull() == "SNFF0001" && print.renderer.buildFinalThreeMfModelFromCurrentTransforms() != null
        })
        // the quality row opens the settings popup; another layer height is picked and confirmed
        val rows = print.findViewById<RecyclerView>(R.id.rvCfg)
        assertTrue(later { rows.findViewHolderForAdapterPosition(0) != null })
        // Remembers the current process profile so a change can be detected later.
        val before = print.currentCfgParam?.process
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A lambda, re-queried on each poll, because the quality fragment and its list exist only
        // after the row click.
        val heights = { print.supportFragmentManager.fragments.filterIsInstance<QualityCfgFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue("settings popup opened", later { (heights()?.childCount ?: 0) > 1 })
        // Clicks the last visible layer-height row; the assertEquals below expects it to map to
        // the 0.24mm Draft profile.
        heights()!!.let { it.getChildAt(it.childCount - 1) }.performClick()
        // One second of looper time lets the selection settle before confirm is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        print.cfgPop!!.findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue("layer height changed", later { print.currentCfgParam?.process.let { it != null && it != before } })
        assertEquals("0.24mm Draft @Garrivik AD5M 0.4 Nozzle.json", print.currentCfgParam!!.process)
        // the support row opens the settings on its own page; another tab then shows its page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Row 2 is the one whose popup must open on page 2.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Returns the page shown: the adapter position of the child at the top-left corner of the
        // ViewPager2's inner RecyclerView, or null if no child is there.
        val page = { (print.cfgPop!!.findViewById<ViewPager2>(R.id.viewPager).getChildAt(0) as RecyclerView).let { rv -> rv.findChildViewUnder(1f, 1f)?.let(rv::getChildAdapterPosition) } }
        assertTrue("support page shown", later { page() == 2 })
        // The first tab title must bring the pager back to page 0.
        Launcher.views(print.cfgPop!!).filterIsInstance<TagTitleView>()[0].performClick()
        assertTrue("quality page shown", later { page() == 0 })
        print.cfgPop!!.dismiss()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        print.findViewById<View>(R.id.tvPrint).performClick()
        // Print adds a sliceJobs row. Its request must name printer SNFF0001, and its JSON payload
        // must contain the hosted 3MF URL and the chosen process profile.
        assertTrue("slice job created", later { CloudTables.table("sliceJobs").isNotEmpty() })
        assertEquals("SNFF0001", lastJob()["deviceSn"])
        assertTrue(lastJob()["slicerPayload"].toString().contains(url))
        assertTrue(lastJob()["slicerPayload"].toString().contains("\"process\":\"${print.currentCfgParam!!.process}\""))
        // once sliced, the printer prints the sliced file
        assertTrue("printer printing the sliced file", later(30) {
            StubServers.printers().state("SNFF0001")!!.let { it["status"] == "printing" && (it["fileDetail"] as Map<*, *>)["storageUrl"].toString().endsWith(".gcode.3mf") }
        })
    }

    @Test
    fun h9_localFileNamedWithItsFolderIsCopiedIntoTheCache() {
        // Only the signed-in setup is needed here, so the returned service is ignored.
        ModelJobs.standIns()
        val viewer = Launcher.open(BusinessRoute.HomeRoute.MODEL_FILE_VIEWER, Bundle().apply { putString("modelId", "20001") }) as ModelFileViewerActivity
        // the picked file's name comes with its folder, "parts/bracket.stl"
        val dir = java.nio.file.Files.createTempDirectory("thome2_pick").toFile().apply { deleteOnExit() }
        java.io.File(dir, "parts").mkdirs()
        java.io.File(dir, "parts/bracket.stl").writeText("solid b\nendsolid b\n")
        // The slash is percent-encoded as %2F, so the URI's last segment is the single name
        // parts/bracket.stl. The copy must keep only bracket.stl and place it under
        // cacheDir/source_local.
        val copied = viewer.copyModelUriToLocal(android.net.Uri.parse(android.net.Uri.fromFile(dir).toString() + "/parts%2Fbracket.stl"))
        assertEquals("bracket.stl", copied?.first?.name)
        assertEquals(java.io.File(viewer.cacheDir, "source_local/bracket.stl").absolutePath, copied?.second)
    }
}
