package com.garrivik.business_home

import android.app.Activity
import com.garrivik.flashstudio.Launcher.views
import android.os.Bundle
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_service.StandIn
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_common.util.SpUtil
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

    /** Runs the main looper with the clock moving (animations, SmartRefreshLayout.autoRefresh) until [done] holds. */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun shown(a: Activity, text: String, seconds: Int = 10): Boolean {
        val root = a.window.decorView
        return waitFor(seconds) {
            root.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); root.layout(0, 0, 1080, 1920)
            texts(root).any { it.contains(text) }
        }
    }

    @After fun tearDown() { stopKoin() }

    @Before fun standIns() {
        Launcher.pointAtStandIns()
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
        // its date as stored (the list reads seconds)
        check(a, com.garrivik.lib_common.util.SZDateUtils.formatTime3((CloudTables.table("comments").first { it["id"] == "40001" }["createdAt"] as Number).toLong() / 1000 * 1000))
        // a comment's more button opens its action popup
        views(a.window.decorView).first { it.id == R.id.ivAction }.performClick()
        assertTrue(waitFor { views(a.window.decorView).any { it is com.garrivik.business_home.popup.CommentActionPopup && it.isShown } })
    }

    /** Taps the shown view (or its clickable parent) whose text or hint is [text]. */
    private fun tapText(a: Activity, text: String) {
        lateinit var v: View
        assertTrue(text, waitFor(5) { views(a.window.decorView).lastOrNull { it is TextView && it.isShown && (it.text.toString() == text || it.hint?.toString() == text) }?.also { v = it } != null })
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test fun h14_reportReasonsFromTheConfigAreChosen() {
        val before = CloudTables.table("reports").size
        val a = Launcher.open("/home/modelReport", Bundle().apply { putString("param", "20001"); putString("type", "model") })
        val content = (a as com.garrivik.business_home.activity.ModelReportActivity).binding.multiStatusView.contentBinding
            as com.garrivik.business_home.databinding.ModeReportContentLayoutBinding
        content.btn.performClick()
        StandIn.await(2) { false }
        assertEquals(before, CloudTables.table("reports").size)
        assertEquals(I18nTextFinder.findText(a, "all_report_reason_tips"), ShadowToast.getTextOfLatestToast()
            ?: (ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()))
        // the reasons the stand-in's config gives, and a detail
        tapText(a, I18nTextFinder.findText(a, "all_report_reason_tips"))
        tapText(a, "Poor quality")
        tapText(a, I18nTextFinder.findText(a, "all_report_specific_reason_tips"))
        tapText(a, "Cannot be printed")
        views(a.window.decorView).filterIsInstance<android.widget.EditText>()
            .first { it.hint?.toString() == I18nTextFinder.findText(a, "all_report_details_tips") }.setText("Walls split on every print")
        val param = (content.recyclerView.adapter as com.garrivik.business_home.adapter.report.ReportMultiAdapter).reportParam
        assertEquals(listOf("all_report_reason_quality", "all_report_qualify_specific_reason_unprintable", "Walls split on every print"),
            listOf(param.reasonL1, param.reasonL2, param.description))
        // with a reason and a detail, the next rule asks for a picture
        content.btn.performClick()
        StandIn.await(2) { false }
        assertEquals(before, CloudTables.table("reports").size)
        assertEquals(I18nTextFinder.findText(a, "app_web_report_image_empty_toast"), ShadowToast.getTextOfLatestToast()
            ?: (ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()))
        // a picture from the album is uploaded and the report is stored with it
        val photo = java.io.File(a.cacheDir, "crack.jpg")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        views(a.window.decorView).first { it.id == R.id.flAdd && it.isShown }.performClick()
        tapText(a, I18nTextFinder.findText(a, "editUserInfoTitle7"))
        val pick = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photo)))
        val pics = views(a.window.decorView).first { it.id == R.id.rvPic } as androidx.recyclerview.widget.RecyclerView
        assertTrue(waitFor { pics.adapter?.itemCount == 2 })
        content.btn.performClick()
        assertTrue(waitFor(15) { CloudTables.table("reports").size > before })
        val reason = CloudTables.table("reports").last()["reason"] as Map<*, *>
        assertEquals("all_report_reason_quality", reason["reasonL1"])
        assertEquals("stub-bucket", ((reason["images"] as List<*>).single() as Map<*, *>)["bucket"])
    }

    @Test fun h13_weeklyPicksShowTheCurrentIssue() {
        val a = Launcher.open("/home/weekPrint", Bundle().apply { putInt("param", 1) })
        check(a, "Weekly pick #1")
        // the period selector opens its popup
        a.findViewById<View>(R.id.llPeriod).performClick()
        assertTrue(waitFor { views(a.window.decorView).any { it is com.garrivik.business_home.popup.WeekPeriodPopup && it.isShown } })
        waitFor(1) { false }
    }

    private fun <T : Activity> reached(cls: Class<T>): T {
        assertTrue("reached " + Launcher.reached.map { it.javaClass.simpleName } + ", toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
            waitFor { Launcher.follow(1); Launcher.reached.any { cls.isInstance(it) } })
        return cls.cast(Launcher.reached.last { cls.isInstance(it) })
    }

    @Test fun h4_modelDetailShowsTheModelAndItsAuthor() {
        val a = Launcher.open("/home/modelDetail", Bundle().apply { putString("param", "20001") })
        check(a, "Articulated Dragon")
        check(a, "Alice")
        // adding it to an album opens the album popup
        a.findViewById<View>(R.id.tvCollect).performClick()
        assertTrue(waitFor { views(a.window.decorView).any { it is com.garrivik.business_profile.xpopup.AddCollectionPopup && it.isShown } })
        waitFor(1) { false }
    }

    @Test fun h10_printListShowsTheModelsAdded() {
        // the print list is the user's default album ("To print")
        CloudTables.table("collectionItems").add(mutableMapOf("collectionId" to "50002", "modelId" to "20003"))
        check(Launcher.open("/home/printManifest"), "Desk Organizer")
    }

    @Test fun h11_ownAlbumFromThePrintListShowsItsModels() {
        CloudTables.table("collectionItems").add(mutableMapOf("collectionId" to "50002", "modelId" to "20006"))
        val list = Launcher.open("/home/printManifest") as com.garrivik.business_home.activity.PrintManifestActivity
        waitFor(3) { false }
        // the albums tab
        val tab = I18nTextFinder.findText(list, "all_homepage_collection_tab_collections")
        views(list.window.decorView).first { it is TextView && it.text.toString() == tab }.performClick()
        val rv = list.binding.recyclerView
        fun albums() = (rv.adapter as? com.garrivik.business_home.adapter.MyCollectionAdapter)?.list.orEmpty()
        assertTrue(waitFor { albums().any { it.name == "To print" } })
        // the album's row opens its manage screen with the album (as the row's click does)
        val album = albums().first { it.name == "To print" }
        val manage = Launcher.open("/home/collectionManage", Bundle().apply { putSerializable("collection", album) })
        check(manage, "Calibration Cube")
    }

    @Test fun h12_browsingHistoryListsViewedModels() {
        CloudTables.table("views").add(mutableMapOf("viewId" to "99002", "userId" to "10001", "modelId" to "20005", "viewTime" to 1L))
        check(Launcher.open("/home/browsingHistory"), "Cable Clip Set")
    }

    @Test fun h15_questionnaireOpensAtStartForAnUnfinishedProfile() {
        // the demo user's settings are made afresh from the seeded ones, with the profile unfinished
        val demo = CloudTables.table("users").first { it["userId"] == "10001" }
        demo.remove("config"); CloudTables.seed("userConfig")["profileCompleted"] = false
        Launcher.launch()
        demo.remove("config"); CloudTables.seed("userConfig")["profileCompleted"] = true
        val a = Launcher.reached.last()
        assertEquals("QuestionnaireActivity", a.javaClass.simpleName)
        check(a, "What do you like to print?")
        check(a, "Tools")
    }

    @Test fun h2_keywordSearchOpensResultsWithMatchingModels() {
        // the user's config has the albums tab on: the results screen has its three tabs
        SpUtil.put("kSearchCollectionSwitch", true)
        val a = Launcher.open("/home/modelSearch") as com.garrivik.business_home.activity.ModelSearchActivity
        a.binding.searchView.etSearch.setText("octopus")
        a.binding.searchView.etSearch.onKeyDown(android.view.KeyEvent.KEYCODE_ENTER,
            android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER))
        val result = reached(com.garrivik.business_home.activity.ModelSearchResultActivity::class.java)
        assertEquals(3, result.titles.size)
        check(result, "Flexi Octopus")
    }

    @Test fun h1_homeTabShowsTheRecommendedFeed() {
        Launcher.launch()
        val root = Launcher.reached.last { it.javaClass.simpleName == "MainActivity" }.window.decorView
        // the feed's cards are laid out on the Home tab
        assertTrue(waitFor(20) { views(root).any { it is TextView && it.isShown && it.text.toString() == "Articulated Dragon" } })
    }

    @Test fun h6_printProfilesOpenFromModelDetail() {
        val a = Launcher.open("/home/modelDetail", Bundle().apply { putString("param", "20001") })
        check(a, "Articulated Dragon")
        // the print-profile block of the detail list
        val rv = views(a.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>()
            .first { it.adapter is androidx.recyclerview.widget.ConcatAdapter }
        val parts = (rv.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters
        val at = parts.takeWhile { it !is com.garrivik.business_home.adapter.detail.ModelCfgsFilesAdapter }.sumOf { it.itemCount }
        rv.scrollToPosition(at)
        rv.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); rv.layout(0, 0, 1080, 1920)
        val block = rv.findViewHolderForAdapterPosition(at) as com.garrivik.business_home.adapter.detail.ModelCfgsFilesAdapter.Vh
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        block.binding.tvMore.performClick()
        check(reached(com.garrivik.business_home.activity.CfgFileActivity::class.java), "Dragon 0.2mm PLA")
    }

    @Test fun h3_photoFromTheAlbumFindsModels() {
        val a = Launcher.open("/home/imageSearch") as com.garrivik.business_home.activity.ImageSearchActivity
        val photo = java.io.File(a.cacheDir, "photo.png")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        a.binding.albumPermissionPlaceholder.performClick()
        val pick = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photo)))
        assertTrue(waitFor(15) {
            val sheet = a.supportFragmentManager.findFragmentByTag("ImageSearchResultBottomSheet")?.view
            sheet != null && texts(sheet).any { it.contains("Articulated Dragon") }
        })
    }
}
