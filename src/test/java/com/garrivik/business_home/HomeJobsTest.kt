package com.garrivik.business_home

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_service.StandIn
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.stubserver.CloudTables
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home jobs (feed, search, detail, comments, report, print list...) through the app's own screens against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView) out += v.text.toString()
        // A list's rows may not be laid out yet: its adapter's items count as shown.
        if (v is androidx.recyclerview.widget.RecyclerView) v.adapter?.let { ad ->
            for (m in listOf("getItems", "getData", "getList", "getCurrentList")) {
                runCatching { ad.javaClass.getMethod(m).invoke(ad) }.getOrNull()?.let { out += it.toString() }
            }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    private fun shown(a: Activity, text: String, seconds: Int = 10): Boolean {
        val root = a.window.decorView
        return StandIn.await(seconds) {
            root.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); root.layout(0, 0, 1080, 1920)
            texts(root).any { it.contains(text) }
        }
    }

    @After fun tearDown() { stopKoin() }

    @Before fun standIns() {
        // The MQTT port may be held a moment by another test JVM: try again.
        for (i in 1..20) { try { Launcher.pointAtStandIns(); break } catch (e: Exception) { if (i == 20) throw e; Thread.sleep(3000) } }
        StandIn.signIn()
    }

    private fun check(a: Activity, text: String) {
        val ok = shown(a, text)
        if (!ok) println("TEXTS of ${a.javaClass.simpleName}: " + texts(a.window.decorView))
        assertTrue(ok)
    }

    @Test fun h5_commentsListShowsTheModelsComments() {
        val a = Launcher.open("/home/modelComment", Bundle().apply {
            putString("modelId", "20001"); putString("modelName", "Articulated Dragon"); putString("creatorId", "10002")
        })
        check(a, "Printed great, hinges move freely!")
    }

    @Test fun h14_reportWithoutReasonIsRefused() {
        val before = CloudTables.table("reports").size
        val a = Launcher.open("/home/modelReport", Bundle().apply { putString("param", "20001"); putString("type", "model") })
        val content = (a as com.garrivik.business_home.activity.ModelReportActivity).binding.multiStatusView.contentBinding
            as com.garrivik.business_home.databinding.ModeReportContentLayoutBinding
        content.btn.performClick()
        StandIn.await(2) { false }
        assertEquals(before, CloudTables.table("reports").size)
        assertEquals(I18nTextFinder.findText(a, "all_report_reason_tips"), ShadowToast.getTextOfLatestToast()
            ?: (ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()))
    }

    @Test fun h13_weeklyPicksShowTheCurrentIssue() {
        check(Launcher.open("/home/weekPrint", Bundle().apply { putInt("param", 1) }), "Weekly pick #1")
    }
}
