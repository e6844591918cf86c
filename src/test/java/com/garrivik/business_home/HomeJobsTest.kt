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
import kotlinx.coroutines.flow.first
import com.garrivik.business_home.model.sendPrintManifestPage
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

    /**
     * Collects text depth first into the shared out list: a TextView's text, then for a
     * RecyclerView each list its adapter returns from any of the named getters, then every child
     * of a ViewGroup.
     */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView) out += v.text.toString()
        // A list's rows may not be laid out yet: its adapter's items count as shown.
        if (v is androidx.recyclerview.widget.RecyclerView) v.adapter?.let { ad ->
            for (m in listOf("getItems", "getData", "getList", "getCurrentList")) {
                // getMethod throws for an absent name and runCatching turns that into null, so an
                // adapter with none of these getters adds nothing; each present getter adds its
                // whole list as one string, which callers match by substring.
                runCatching { ad.javaClass.getMethod(m).invoke(ad) }.getOrNull()?.let { out += it.toString() }
            }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** Runs the main looper with the clock moving (animations, SmartRefreshLayout.autoRefresh) until [done] holds. */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean): Boolean {
        // The deadline is wall-clock while each step moves the looper's own clock; if every pass
        // took only its 50 ms sleep, 10 seconds would allow 200 passes and move the looper 20
        // seconds.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The condition is checked only after a looper step, so even one already true costs a
            // 100 ms step.
            if (done()) return true
            // The real sleep gives other threads time to run between looper steps.
            Thread.sleep(50)
        }
        // Returns false instead of throwing so callers choose whether to assert; waitFor(n) {
        // false } is used just to let n seconds pass.
        return false
    }

    private fun shown(a: Activity, text: String, seconds: Int = 10): Boolean {
        val root = a.window.decorView
        return waitFor(seconds) {
            // 1 shl 30 is MeasureSpec.EXACTLY, so the decor view is forced to 1080x1920 on every
            // poll; laying out again lets rows that arrived since the last poll get views.
            root.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); root.layout(0, 0, 1080, 1920)
            // A substring match, so text inside a longer label or inside an adapter list's string
            // also counts.
            texts(root).any { it.contains(text) }
        }
    }

    @After fun tearDown() { Launcher.end(); stopKoin() }

    @Before fun standIns() {
        Launcher.pointAtStandIns()
        StandIn.signIn()
    }

    private fun check(a: Activity, text: String) {
        val ok = shown(a, text)
        // On failure the screen's collected texts are printed before the bare assertion fails, to
        // show what was on screen instead.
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
        // The popup is a view in the decor tree, so a shown CommentActionPopup proves the click
        // reached it.
        assertTrue(waitFor { views(a.window.decorView).any { it is com.garrivik.business_home.popup.CommentActionPopup && it.isShown } })
    }

    @Test fun h5_afterPostingACommentDeleteActsOnTheRowTapped() {
        CloudTables.table("comments").add(mutableMapOf("id" to "40009", "modelId" to "20001", "userId" to "10001",
            "content" to "Y3 mine", "rate" to 5, "imgs" to listOf<String>(), "createdAt" to 1797394642502L))
        // from the detail's comment block to the full list
        val detail = Launcher.open("/home/modelDetail", Bundle().apply { putString("param", "20001") }) as com.garrivik.business_home.activity.ModelDetailActivity
        // The detail screen holds several RecyclerViews; the one whose adapter is the activity's
        // concatAdapter is the main list containing the comment block.
        val list = views(detail.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first { it.adapter === detail.concatAdapter }
        // Only visible TextViews count, so a row that is removed or off screen drops out of
        // block().
        fun block() = views(list).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
        // Each poll scrolls to position 3 again until the stored comment is among the visible
        // labels.
        assertTrue(waitFor { list.scrollToPosition(3); "Y3 mine" in block() })
        // Screens reached so far are recorded before the tap, so reached() returns only the
        // comment screen this tap opens.
        val before = Launcher.reached.toSet()
        views(list).first { it.id == R.id.tvAll }.performClick()
        val a = reached(com.garrivik.business_home.activity.CommentActivity::class.java, before)
        check(a, "Y3 mine")
        val rv = views(a.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first { it.adapter is com.garrivik.business_home.adapter.CommentItemAdapter }
        // a new comment goes on top of the list
        views(a.window.decorView).first { it.id == R.id.llBottom }.performClick()
        assertTrue(waitFor { views(a.window.decorView).any { it.id == R.id.etContent && it.isShown } })
        (views(a.window.decorView).first { it.id == R.id.etContent } as TextView).text = "Y3 second"
        views(a.window.decorView).first { it.id == R.id.tvSend }.performClick()
        // Waiting on the item count confirms a row was inserted before its text is checked.
        assertTrue(waitFor { rv.adapter!!.itemCount == 3 })
        check(a, "Y3 second")
        // "Y3 mine"'s more button: delete, confirmed
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvContent).text.toString() == "Y3 mine" }
            .findViewById<View>(R.id.ivAction).performClick()
        // The same label is tapped twice: first the action popup's delete, then the confirmation's
        // button with the same word.
        tapText(a, I18nTextFinder.findText(a, "delete"))
        tapText(a, I18nTextFinder.findText(a, "delete"))
        // The stored row 40009 disappearing shows the delete acted on the tapped row and not on
        // the newer comment above it.
        assertTrue(waitFor { CloudTables.table("comments").none { it["id"] == "40009" } })
        assertTrue(CloudTables.table("comments").any { it["content"] == "Y3 second" })
        // the user goes back once the row has gone (the app has the delete's answer)
        assertTrue(waitFor { texts(a.window.decorView).none { "Y3 mine" in it } })
        // back on the detail, its block shows the new comment and not the deleted one
        a.finish()
        // Launcher.idle runs on every poll while the detail's list catches up; block() reads that
        // list afresh each time.
        assertTrue(waitFor { Launcher.idle(); block().let { "Y3 second" in it && "Y3 mine" !in it } })
    }

    /** Taps the shown view (or its clickable parent) whose text or hint is [text]. */
    private fun tapText(a: Activity, text: String) {
        // lateinit because the view is assigned only inside the wait's lambda; the assertion
        // guarantees it is set before use.
        lateinit var v: View
        // Takes the last match in the order views returns, so when two shown views carry the same
        // word the later one is tapped; a hint counts as well as the text.
        assertTrue(text, waitFor(5) { views(a.window.decorView).lastOrNull { it is TextView && it.isShown && (it.text.toString() == text || it.hint?.toString() == text) }?.also { v = it } != null })
        // Climbs to the nearest clickable ancestor, since a label inside a clickable row gets no
        // click of its own.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        // Half a second of looper time lets the popup or dialog the click opens appear before the
        // next lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test fun h14_reportReasonsFromTheConfigAreChosen() {
        // Recorded so later checks can tell whether any report was stored.
        val before = CloudTables.table("reports").size
        val a = Launcher.open("/home/modelReport", Bundle().apply { putString("param", "20001"); putString("type", "model") })
        val content = (a as com.garrivik.business_home.activity.ModelReportActivity).binding.multiStatusView.contentBinding
            as com.garrivik.business_home.databinding.ModeReportContentLayoutBinding
        // Submitting with nothing chosen must be refused with a toast and no stored report.
        content.btn.performClick()
        StandIn.await(2) { false }
        assertEquals(before, CloudTables.table("reports").size)
        // The toast's text is read either from the toast itself or from the message TextView of
        // its view, whichever gives a value.
        assertEquals(I18nTextFinder.findText(a, "all_report_reason_tips"), ShadowToast.getTextOfLatestToast()
            ?: (ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()))
        // the reasons the stand-in's config gives, and a detail
        tapText(a, I18nTextFinder.findText(a, "all_report_reason_tips"))
        tapText(a, "Poor quality")
        tapText(a, I18nTextFinder.findText(a, "all_report_specific_reason_tips"))
        tapText(a, "Cannot be printed")
        views(a.window.decorView).filterIsInstance<android.widget.EditText>()
            .first { it.hint?.toString() == I18nTextFinder.findText(a, "all_report_details_tips") }.setText("Walls split on every print")
        // reportParam keeps the reasons by key names, not shown labels, and the description
        // exactly as typed.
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
        // An 8x8 bitmap written as JPEG gives the picker a real image file.
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        views(a.window.decorView).first { it.id == R.id.flAdd && it.isShown }.performClick()
        tapText(a, I18nTextFinder.findText(a, "editUserInfoTitle7"))
        // The album choice starts an activity for a result; the test answers it directly with the
        // file's Uri.
        val pick = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photo)))
        val pics = views(a.window.decorView).first { it.id == R.id.rvPic } as androidx.recyclerview.widget.RecyclerView
        // A count of 2 marks the picked image added beside the list's existing entry.
        assertTrue(waitFor { pics.adapter?.itemCount == 2 })
        // Registered before the final submit so no ModelRefreshEvent posted during it is missed.
        val reported = Reported().also { org.greenrobot.eventbus.EventBus.getDefault().register(it) }
        content.btn.performClick()
        // Fifteen seconds because the stored report already holds the uploaded image, so the
        // upload finishes before the row appears.
        assertTrue(waitFor(15) { CloudTables.table("reports").size > before })
        val reason = CloudTables.table("reports").last()["reason"] as Map<*, *>
        assertEquals("all_report_reason_quality", reason["reasonL1"])
        assertEquals("stub-bucket", ((reason["images"] as List<*>).single() as Map<*, *>)["bucket"])
        // the screens showing the model are told which model was reported
        assertTrue(waitFor { reported.ids.isNotEmpty() })
        // Unregistered before asserting so the subscriber does not stay on the default bus for
        // later tests.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(reported)
        assertEquals(listOf("20001"), reported.ids)
    }

    /** The reports the app posts to the screens that list models. */
    class Reported {
        val ids = mutableListOf<String>()
        /**
         * Each matching event appends its model id, so a duplicate post would show as a repeated
         * id.
         */
        @org.greenrobot.eventbus.Subscribe fun on(e: com.garrivik.lib_service.event.ModelRefreshEvent) { if (e.report == true) ids += e.modelId }
    }

    @Test fun h13_weeklyPicksShowTheCurrentIssue() {
        val a = Launcher.open("/home/weekPrint", Bundle().apply { putInt("param", 1) })
        check(a, "Weekly pick #1")
        // the period selector opens its popup
        a.findViewById<View>(R.id.llPeriod).performClick()
        // The period popup is a view in the decor tree, so finding it shown proves the selector
        // opened it.
        assertTrue(waitFor { views(a.window.decorView).any { it is com.garrivik.business_home.popup.WeekPeriodPopup && it.isShown } })
        // One more second lets the popup finish before teardown ends the launcher.
        waitFor(1) { false }
    }

    /** The last [cls] screen the app has opened, other than those in [before]. */
    private fun <T : Activity> reached(cls: Class<T>, before: Set<Activity> = emptySet(), seconds: Int = 10): T {
        // Each poll calls Launcher.follow(1) and Launcher.agreeIfAsked before looking for a new
        // screen of the class; on timeout the message lists the screens reached and the latest
        // toast.
        assertTrue("reached " + Launcher.reached.map { it.javaClass.simpleName } + ", toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
            waitFor(seconds) { Launcher.follow(1); Launcher.agreeIfAsked(); Launcher.reached.any { it !in before && cls.isInstance(it) } })
        // last, so when several matching screens opened the newest is returned.
        return cls.cast(Launcher.reached.last { it !in before && cls.isInstance(it) })
    }

    @Test fun h4_modelDetailShowsTheModelAndItsAuthor() {
        val a = Launcher.open("/home/modelDetail", Bundle().apply { putString("param", "20001") })
        // Both the model's name and its author's name must appear on the detail screen.
        check(a, "Articulated Dragon")
        check(a, "Alice")
        // with print profiles and source files, tvAdd is the print button
        assertTrue(waitFor { a.findViewById<TextView>(R.id.tvAdd).text.toString() == I18nTextFinder.findText(a, "app_model_detail_ready_print_btn") })
        // adding it to an album opens the album popup
        a.findViewById<View>(R.id.tvCollect).performClick()
        assertTrue(waitFor { views(a.window.decorView).any { it is com.garrivik.business_profile.xpopup.AddCollectionPopup && it.isShown } })
        waitFor(1) { false }
    }

    @Test fun h4_filamentRecommendationsGetTheirTabBeforeTheRelatedModels() {
        val a = Launcher.open("/home/modelDetail", Bundle().apply { putString("param", "20001") }) as com.garrivik.business_home.activity.ModelDetailActivity
        val related = I18nTextFinder.findText(a, "all_home_category_rec_tab")
        // Waiting for the related tab first means the detail's own tabs are built before
        // recommendations arrive.
        assertTrue(waitFor { related in a.titles })
        // the shop's filaments recommended for the model, as the recommend request answers
        val black = com.garrivik.lib_service.http.resp.FilamentRecommendListResp.ProductRecommendItem.ColorOption("Black", "#000000", 70001, "1kg", "19.99", 5, "", true)
        // Posting to the view model's LiveData stands for the recommend request's answer, so the
        // tab logic runs without that request.
        a.modelDetailVm.filamentsLv.postValue(com.garrivik.lib_service.http.resp.FilamentRecommendListResp(1, "United States", "$", mutableListOf(
            com.garrivik.lib_service.http.resp.FilamentRecommendListResp.ProductRecommendItem(70001, 70001, "FILAMENT", "PLA", "PLA Basic", false, mutableListOf(black), "", "", handle = null))))
        // Five titles: the three existing tabs, the related tab and the new filament tab.
        assertTrue(a.titles.toString(), waitFor { a.titles.size == 5 })
        // Index 3 holds the filament tab and index 4 the related tab, so the filament tab is
        // inserted just before it.
        assertEquals(listOf(I18nTextFinder.findText(a, "app_model_detail_filament_recommend_title"), related), a.titles.subList(3, 5))
    }

    @Test fun h4_linkToAModelTheServerDoesNotKnowOpensTheDetail() {
        // the server answers 404 for the model and its related models; the detail must not throw
        val link = "flashstudio://openpage?data=" + java.net.URLEncoder.encode("""{"routeId":"model_detail","data":{"modelId":"29999"}}""", "utf-8")
        // The link's data parameter is a URL-encoded JSON route; launching with it must still
        // reach the detail screen.
        opens(com.garrivik.business_home.activity.ModelDetailActivity::class.java) { Launcher.launch(seconds = 2, link = link) }
        // Three more seconds let the failed requests' callbacks run inside this test.
        waitFor(3) { false }
    }

    @Test fun h10_printListShowsTheModelsAdded() {
        // the print list is the user's default album ("To print")
        CloudTables.table("collectionItems").add(mutableMapOf("collectionId" to "50002", "modelId" to "20003"))
        // The row is added before opening so the list's first load already includes model 20003.
        check(Launcher.open("/home/printManifest"), "Desk Organizer")
    }

    @Test fun h10_aRefusedPrintListPageSaysWhy() {
        // signed out, the server refuses the page with a non-zero code and its description
        val service = retrofit2.Retrofit.Builder().baseUrl(com.garrivik.stubserver.StubServers.baseUrl() + "/")
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build()
            .create(com.garrivik.lib_service.http.CommonService::class.java)
        // The service is built straight on the stub server with only a Gson converter; first()
        // takes the single result sent into the flow.
        val page = kotlinx.coroutines.runBlocking {
            kotlinx.coroutines.flow.callbackFlow<com.garrivik.business_home.model.Result> {
                sendPrintManifestPage("", null, com.garrivik.business_home.model.PrintManifestModel(service))
            }.first()
        }
        assertEquals(false, page.success)
        // The failure's message is the server's own description.
        assertEquals("login required", page.msg)
    }

    @Test fun h11_ownAlbumFromThePrintListShowsItsModels() {
        CloudTables.table("collectionItems").add(mutableMapOf("collectionId" to "50002", "modelId" to "20006"))
        val list = Launcher.open("/home/printManifest") as com.garrivik.business_home.activity.PrintManifestActivity
        // Three seconds let the print list finish its first load before the tab is switched.
        waitFor(3) { false }
        // the albums tab
        val tab = I18nTextFinder.findText(list, "all_homepage_collection_tab_collections")
        views(list.window.decorView).first { it is TextView && it.text.toString() == tab }.performClick()
        val rv = list.binding.recyclerView
        // as? yields null until the albums adapter is in place, so albums() is empty instead of
        // failing.
        fun albums() = (rv.adapter as? com.garrivik.business_home.adapter.MyCollectionAdapter)?.list.orEmpty()
        assertTrue(waitFor { albums().any { it.name == "To print" } })
        // the album's row opens its manage screen with the album (as the row's click does)
        val album = albums().first { it.name == "To print" }
        // putSerializable requires the album item to be Serializable.
        val manage = Launcher.open("/home/collectionManage", Bundle().apply { putSerializable("collection", album) })
        check(manage, "Calibration Cube")
        // select mode (the manage popup's batch row): the delete button shows its word before any tick
        views(manage.window.decorView).first { it.id == R.id.tvManage }.performClick()
        // The batch row is clicked only once it is shown.
        assertTrue(waitFor { views(manage.window.decorView).any { it.id == R.id.flPrivate && it.isShown } })
        views(manage.window.decorView).first { it.id == R.id.flPrivate }.performClick()
        val del = views(manage.window.decorView).first { it.id == R.id.tvDel } as TextView
        assertTrue(waitFor { del.isShown })
        // Before any row is ticked, the delete button shows the plain delete word.
        assertEquals(I18nTextFinder.findText(manage, "delete"), del.text.toString())
    }

    @Test fun h12_browsingHistoryListsViewedModels() {
        CloudTables.table("views").add(mutableMapOf("viewId" to "99002", "userId" to "10001", "modelId" to "20005", "viewTime" to 1L))
        check(Launcher.open("/home/browsingHistory"), "Cable Clip Set")
    }

    @Test fun h15_questionnaireOpensAtStartForAnUnfinishedProfile() {
        // the demo user's settings are made afresh from the seeded ones, with the profile unfinished
        val demo = CloudTables.table("users").first { it["userId"] == "10001" }
        // The seed is changed before launch so the rebuilt config marks the profile unfinished.
        demo.remove("config"); CloudTables.seed("userConfig")["profileCompleted"] = false
        Launcher.launch()
        // Both changes are undone right after launch so later tests get a config rebuilt with a
        // finished profile.
        demo.remove("config"); CloudTables.seed("userConfig")["profileCompleted"] = true
        // The newest reached screen is the one the launch ended on.
        val a = Launcher.reached.last()
        assertEquals("QuestionnaireActivity", a.javaClass.simpleName)
        check(a, "What do you like to print?")
        check(a, "Tools")
    }

    @Test fun h2_keywordSearchOpensResultsWithMatchingModels() {
        // the user's config has the albums tab on: the results screen has its three tabs
        SpUtil.put("kSearchCollectionSwitch", true)
        // a creator and an album named with the word
        val users = CloudTables.table("users")
        // Copying 10003's row gives the new creator every field a user row has; the guard keeps it
        // to one copy.
        if (users.none { it["userId"] == "10099" }) users.add(HashMap(users.first { it["userId"] == "10003" }).apply {
            put("userId", "10099"); put("customUid", "octofan"); put("nickname", "Octopus Fan"); put("email", "octofan@example.com"); put("mobile", "13800000099")
        })
        val albums = CloudTables.table("collections")
        // Same guard for the album, copied from 50001 and marked not featured.
        if (albums.none { it["id"] == "50099" }) albums.add(HashMap(albums.first { it["id"] == "50001" }).apply { put("id", "50099"); put("name", "Octopus pack"); put("featured", false) })
        val a = Launcher.open("/home/modelSearch") as com.garrivik.business_home.activity.ModelSearchActivity
        a.binding.searchView.etSearch.setText("octopus")
        // the typed word brings its completions
        assertTrue(waitFor { a.relationAdapter.list.any { it.term == "Flexi Octopus" } })
        // Enter is sent as a key-down to the edit text, the hardware-key path; the next test
        // covers the keyboard's editor action.
        a.binding.searchView.etSearch.onKeyDown(android.view.KeyEvent.KEYCODE_ENTER,
            android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER))
        val result = reached(com.garrivik.business_home.activity.ModelSearchResultActivity::class.java)
        // Three tabs because the switch set above turns the albums tab on.
        assertEquals(3, result.titles.size)
        check(result, "Flexi Octopus")
        // the creators and albums tabs search their own kind
        tapText(result, result.titles[1])
        // The creators tab fills its own adapter, so its list is checked directly.
        assertTrue(waitFor { result.creatorAdapter.list.any { it.nickname == "Octopus Fan" } })
        tapText(result, result.titles[2])
        check(result, "Octopus pack")
    }

    @Test fun h2_softKeyboardSearchKeyOpensResults() {
        val a = Launcher.open("/home/modelSearch") as com.garrivik.business_home.activity.ModelSearchActivity
        a.binding.searchView.etSearch.setText("octopus")
        // the on-screen keyboard's search key: an editor action that comes with no key event
        val result = opens(com.garrivik.business_home.activity.ModelSearchResultActivity::class.java) {
            a.binding.searchView.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        }
        check(result, "Flexi Octopus")
    }

    @Test fun h1_homeTabShowsTheRecommendedFeed() {
        Launcher.launch()
        // last, so the newest MainActivity is used if more than one was reached.
        val root = Launcher.reached.last { it.javaClass.simpleName == "MainActivity" }.window.decorView
        // the feed's cards are laid out on the Home tab
        assertTrue(waitFor(20) { views(root).any { it is TextView && it.isShown && it.text.toString() == "Articulated Dragon" } })
    }

    @Test fun h1_moreLikeThisKeepsTheModelAfterARefresh() {
        Launcher.launch()
        val root = Launcher.reached.last { it.javaClass.simpleName == "MainActivity" }.window.decorView
        fun card() = views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == "Articulated Dragon" }
        // Twenty seconds give the feed's first load time to lay out its cards.
        assertTrue(waitFor(20) { card() != null })
        // a long press opens the card's menu; "more like this"
        var item = card()!!
        // Climbs from the title to the list's direct child, the card's item view, which position
        // lookups need.
        while (item.parent !is androidx.recyclerview.widget.RecyclerView) item = item.parent as View
        val list = item.parent as androidx.recyclerview.widget.RecyclerView
        // The position is saved before the long press so the same holder is found once the menu
        // shows.
        val at = list.getChildAdapterPosition(item)
        item.performLongClick()
        waitFor(1) { false }
        // The menu's more-like-this button lives in the card's holder.
        list.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.flMoreRecommend).performClick()
        // A stored notInterested row of type like for 20001 shows the choice reached the server.
        assertTrue(waitFor { CloudTables.table("notInterested").any { it["modelId"] == "20001" && it["type"] == "like" } })
        // the feed pulled again still holds it
        val refresh = views(root).first { it is com.scwang.smart.refresh.layout.SmartRefreshLayout && it.isShown && list in views(it) } as com.scwang.smart.refresh.layout.SmartRefreshLayout
        refresh.autoRefresh()
        // Two waits: first that the refresh started, then that it returned to None; the second
        // alone could pass before the refresh begins.
        assertTrue(waitFor { refresh.state != com.scwang.smart.refresh.layout.constant.RefreshState.None })
        assertTrue(waitFor(20) { refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None })
        val feed = list.adapter as com.garrivik.business_home.adapter.HomeRecommendAdapter
        // as? skips feed items whose data is not a model entity.
        assertTrue(waitFor { feed.list.any { (it.itemData as? com.garrivik.lib_room.entity.SZModelEntity)?.modelId == "20001" } })
    }

    @Test fun h6_printProfilesOpenFromModelDetail() {
        val a = Launcher.open("/home/modelDetail", Bundle().apply { putString("param", "20001") })
        check(a, "Articulated Dragon")
        // the print-profile block of the detail list
        val rv = views(a.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>()
            .first { it.adapter is androidx.recyclerview.widget.ConcatAdapter }
        val parts = (rv.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters
        // The block's position is the summed item count of all adapters before
        // ModelCfgsFilesAdapter; adapters with 1, 2 and 0 items before it put the block at 3.
        val at = parts.takeWhile { it !is com.garrivik.business_home.adapter.detail.ModelCfgsFilesAdapter }.sumOf { it.itemCount }
        rv.scrollToPosition(at)
        // Scrolling only records the target; measure and layout bind the row so a holder exists at
        // that position.
        rv.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); rv.layout(0, 0, 1080, 1920)
        val block = rv.findViewHolderForAdapterPosition(at) as com.garrivik.business_home.adapter.detail.ModelCfgsFilesAdapter.Vh
        // One second of looper time lets the block's content bind before its more button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        block.binding.tvMore.performClick()
        val files = reached(com.garrivik.business_home.activity.CfgFileActivity::class.java)
        check(files, "Dragon 0.2mm PLA")
        // A positive top padding on the title bar shows room was left for the status bar.
        assertTrue("tabs under the status bar", files.findViewById<View>(com.garrivik.lib_common.R.id.fl_title).paddingTop > 0)
    }

    /** Runs [action] and follows the app until it opens a [cls] screen; returns that screen. */
    private fun <T : Activity> opens(cls: Class<T>, action: () -> Unit): T {
        // Screens already reached are recorded so only a screen the action opens counts.
        val before = Launcher.reached.toSet()
        action()
        // Twenty seconds, since the action may pass through several screens.
        return reached(cls, before, seconds = 20)
    }

    @Test fun h16_detailOpensWithNeitherSourceFilesNorProfilesOrWithOne() {
        // Synchronized because uncaught exceptions may arrive from any thread.
        val thrown = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Every uncaught exception is recorded and still passed to the previous handler, if any.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> thrown += e; handler?.uncaughtException(t, e) }
        // 20002 has neither, 20003 a source file only, 20004 a print profile (not one-click) only
        val files = CloudTables.table("sourceFiles")
        val profiles = CloudTables.table("printConfigs")
        // Copies are taken before removal so the new rows have every field a real row has.
        val file = HashMap(files.first()); val profile = HashMap(profiles.first())
        // All three models start with neither source files nor profiles; then 20003 gains a file
        // and 20004 a profile.
        files.removeIf { it["modelId"] in listOf("20002", "20003", "20004") }
        profiles.removeIf { it["modelId"] in listOf("20002", "20003", "20004") }
        files.add(file.apply { put("id", "80003"); put("modelId", "20003") })
        // With oneClickPrint false the profile cannot be printed in one click.
        profiles.add(profile.apply { put("id", "30004"); put("modelId", "20004"); put("oneClickPrint", false) })
        // the community's own models open in the app
        CloudTables.table("models").filter { it["modelId"] in listOf("20002", "20003", "20004") }.forEach { it["source"] = "voxelshare" }
        val detail = com.garrivik.business_home.activity.ModelDetailActivity::class.java
        // The finally block restores the previous handler even when an assertion fails.
        try {
            for ((id, name, word) in listOf(Triple("20002", "Flexi Octopus", "octopus"), Triple("20003", "Desk Organizer", "organizer"),
                    Triple("20004", "Plant Pot Spiral", "spiral"))) {
                // from the Home search: the result's card
                val search = Launcher.open("/home/modelSearch") as com.garrivik.business_home.activity.ModelSearchActivity
                search.binding.searchView.etSearch.setText(word)
                val result = opens(com.garrivik.business_home.activity.ModelSearchResultActivity::class.java) {
                    search.binding.searchView.etSearch.onKeyDown(android.view.KeyEvent.KEYCODE_ENTER,
                        android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER))
                }
                // The search result must list the model before its card can be tapped.
                assertTrue(word, waitFor { result.modelAdapter.list.any { it.modelId == id } })
                val rv = (result.binding.multiStatusView.contentBinding as com.garrivik.business_home.databinding.SearchResultContentViewLayoutBinding).recyclerView
                val at = result.modelAdapter.list.indexOfFirst { it.modelId == id }
                rv.scrollToPosition(at)
                // Scrolling only records the target; measure and layout bind the card.
                rv.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); rv.layout(0, 0, 1080, 1920)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                // Tapping the bound card's item view must lead to the detail screen.
                val a = opens(detail) { rv.findViewHolderForAdapterPosition(at)!!.itemView.performClick() }
                check(a, name)
                when (id) {
                    "20003" -> {
                        // Title index 1 is the profile-list tab for the model with only a source
                        // file.
                        assertTrue(waitFor { a.titles[1] == I18nTextFinder.findText(a, "orca_web_model_detail_modelprofile_list_title") })
                        // the plain file is listed, not taken for a folder
                        assertTrue(waitFor { a.modelCfgsFilesAdapter.sourceFiles.any { it.name == "dragon.3mf" } })
                    }
                    "20004" -> {
                        assertTrue(waitFor { a.titles[1] == I18nTextFinder.findText(a, "orca_web_model_detail_printprofile_list_title") })
                        // no one-click profile: tvAdd adds the model to an album
                        assertTrue(waitFor { a.findViewById<View>(R.id.tvCollect).visibility != View.VISIBLE })
                        a.findViewById<View>(R.id.tvAdd).performClick()
                        assertTrue(waitFor { views(a.window.decorView).any { it is com.garrivik.business_profile.xpopup.AddCollectionPopup && it.isShown } })
                    }
                }
                // from a link
                val link = "flashstudio://openpage?data=" + java.net.URLEncoder.encode("""{"routeId":"model_detail","data":{"modelId":"$id"}}""", "utf-8")
                // The same model opened from a link must reach the detail screen too.
                check(opens(detail) { Launcher.launch(seconds = 2, link = link) }, name)
                // Two more seconds let late callbacks throw before the next model.
                waitFor(2) { false }
            }
        } finally {
            // Restored here so later tests get the previous handler back.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // what the detail screen threw (the app's other start-up work is not this job's)
        assertEquals(listOf<String>(), thrown.filter { e -> e.stackTrace.any { it.className.contains("ModelDetail") || it.className.contains("CfgFiles") } }
            .map { it.stackTraceToString() })
    }

    @Test fun h3_photoFromTheAlbumFindsModels() {
        val a = Launcher.open("/home/imageSearch") as com.garrivik.business_home.activity.ImageSearchActivity
        val photo = java.io.File(a.cacheDir, "photo.png")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // The placeholder's tap starts the album picker, answered below with the PNG file.
        a.binding.albumPermissionPlaceholder.performClick()
        val pick = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photo)))
        // Fifteen seconds cover the image being sent and the result sheet appearing.
        assertTrue(waitFor(15) {
            // The results sit in a bottom sheet found by tag; its view stays null until the
            // fragment is created.
            val sheet = a.supportFragmentManager.findFragmentByTag("ImageSearchResultBottomSheet")?.view
            sheet != null && texts(sheet).any { it.contains("Articulated Dragon") }
        })
    }
}
