/*
 * Robolectric tests that open home screens through Launcher and check four things: search history,
 * a model's like count, comment paging, and the upload flows of four models. Before each test,
 * Launcher.pointAtStandIns and StandIn.signIn run. After each test, tearDown ends the screens and
 * stops Koin. Screen results arrive asynchronously, so the screen tests poll with waitFor, which
 * advances the main looper between checks. The upload tests instead collect each flow under
 * runBlocking with a 15 s timeout, so a flow that never emits fails the test instead of hanging
 * it.
 */
package com.garrivik.business_home

import android.os.Bundle
import com.garrivik.flashstudio.Launcher.views
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.activity.ModelSearchActivity
import com.garrivik.business_home.adapter.CommentItemAdapter
import com.garrivik.business_home.model.CommentListModel
import com.garrivik.business_home.model.CommentModel
import com.garrivik.business_home.model.ReportModel
import com.garrivik.business_profile.model.MessageModel
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_service.StandIn
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.stubserver.CloudTables
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Rules the home screens rest on: search history, like/unlike counts, comment paging. */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {

    /**
     * Launcher.end closes what the test opened, and stopKoin clears the global Koin context, so
     * each test starts with no screens and no Koin graph left over.
     */
    @After fun tearDown() { Launcher.end(); stopKoin() }

    /**
     * The order is kept: pointAtStandIns runs before signIn.
     */
    @Before fun standIns() {
        Launcher.pointAtStandIns()
        StandIn.signIn()
    }

    /**
     * Polls done for up to seconds of wall-clock time. Each round runs the main-looper work due in
     * the next 100 ms of Robolectric's clock, checks done, and then sleeps 50 ms so background
     * threads can progress. It returns true on the first success and false on timeout. A
     * never-true condition, as in waitFor(1) { false }, is just a pause with the looper running.
     */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /**
     * Opens a new search screen, types word and sends an ENTER key-down to the search field.
     * Launcher.follow(2) is called next, and the activity is returned, although the tests do not
     * use it.
     */
    private fun search(word: String): ModelSearchActivity {
        val a = Launcher.open("/home/modelSearch") as ModelSearchActivity
        a.binding.searchView.etSearch.setText(word)
        a.binding.searchView.etSearch.onKeyDown(KeyEvent.KEYCODE_ENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        Launcher.follow(2)
        return a
    }

    /**
     * Both words must end up in the Room history, which is read back with an empty second
     * argument; their order is not checked.
     */
    @Test fun searchedWordsAreKeptInHistoryAndShownOnTheSearchPage() {
        search("octopus")
        search("dragon")
        val words = kotlinx.coroutines.runBlocking {
            com.garrivik.lib_room.database.SZDatabaseHelper.getHistoryWords(androidx.test.core.app.ApplicationProvider.getApplicationContext(), "")
        }.map { it.word }
        assertTrue(words.toString(), words.containsAll(listOf("octopus", "dragon")))
        // a new search page shows its history block
        val again = Launcher.open("/home/modelSearch") as ModelSearchActivity
        assertTrue(waitFor { again.binding.searchHistory.hisFlexLayout.visibility == View.VISIBLE })
    }

    @Test fun theMoveFieldsShowAPartLyingLeftOfTheBedEdge() {
        val a = Launcher.open("/home/modelSearch")
        // The constructor values are passed as given. The test only checks that the X field shows
        // the negative "-12.50" exactly as passed in.
        val popup = com.garrivik.business_home.popup.ModelTranslationPopup(a, "0.1-220", 220f, "-12.50", "30.00", 20f, 20f)
        com.lxj.xpopup.XPopup.Builder(a).asCustom(popup).show()
        assertTrue(waitFor { popup.isShow })
        assertEquals("-12.50", popup.findViewById<android.widget.EditText>(R.id.etX).text.toString())
    }

    /**
     * Model 20001 shows 1 like at first. A click raises it to 2 and adds a likes row for user
     * 10001, and a second click brings it back to 1 and removes that row.
     */
    @Test fun likeThenUnlikeMovesTheCountBothWays() {
        val a = Launcher.open("/home/modelDetail", Bundle().apply { putString("param", "20001") })
        // Re-found on every call rather than kept, so each check reads the tvPraise view the
        // window holds at that moment.
        fun praise() = views(a.window.decorView).filterIsInstance<TextView>().first { it.id == R.id.tvPraise }
        fun liked() = CloudTables.table("likes").any { it["modelId"] == "20001" && it["userId"] == "10001" }
        assertTrue(waitFor { praise().text.toString() == "1" })
        // One second of looper time passes before each click, so the click is not swallowed by a
        // debounce left from the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        praise().performClick()
        assertTrue(waitFor { praise().text.toString() == "2" })
        assertTrue(liked())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        praise().performClick()
        assertTrue(waitFor { praise().text.toString() == "1" })
        assertFalse(liked())
    }

    /**
     * Fourteen comments for model 20002, with createdAt one second apart so n = 0 is the newest.
     * The first page must hold 10 and one load-more the remaining 4.
     */
    @Test fun commentsComeTenAPageUntilTheEnd() {
        repeat(14) { n ->
            CloudTables.table("comments").add(mutableMapOf("id" to "${41000 + n}", "modelId" to "20002", "userId" to "10003",
                "content" to "Comment $n", "rate" to 5, "imgs" to listOf<String>(), "createdAt" to 1797394642501L - n * 1000L))
        }
        val a = Launcher.open("/home/modelComment", Bundle().apply { putString("modelId", "20002"); putString("modelName", "Flexi Octopus"); putString("creatorId", "10002") })
        // The comment list is found by its adapter type; its parent is then cast to the
        // SmartRefreshLayout that drives load-more.
        val rv = views(a.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is CommentItemAdapter }
        val list = (rv.adapter as CommentItemAdapter).list
        assertTrue(waitFor { list.size == 10 })
        val refresh = rv.parent as SmartRefreshLayout
        refresh.autoLoadMore()
        assertTrue(list.size.toString(), waitFor { list.size == 14 })
        // A one-second pause before the second load-more, which has nothing left to fetch.
        waitFor(1) { false }
        refresh.autoLoadMore()
        // The three-second pause gives any extra page time to arrive. After it, size 14 plus a set
        // of 14 distinct contents means each comment appears exactly once.
        waitFor(3) { false }
        assertEquals(14, list.size)
        assertEquals((0 until 14).map { "Comment $it" }.toSet(), list.map { it.content }.toSet())
    }

    /**
     * Upload config request for a single file name, with a fixed binary content type.
     */
    private fun uploadParam(name: String) = ModelUploadConfigParam(listOf(name), "comment", "application/octet-stream")

    /**
     * Given a file that does not exist, each flow's first value within 15 s must be an empty list.
     * A timeout puts null in the list, and a thrown error ends the test, so either fails it.
     */
    @Test fun aFailedPictureUploadReachesTheCollector() = runBlocking {
        // a picture removed before its upload fails the PUT
        val gone = listOf(File("/nonexistent/gone.jpg"))
        val flows = listOf(
            GlobalContext.get().get<CommentListModel>().uploadConfig(uploadParam("gone.jpg"), gone),
            GlobalContext.get().get<CommentModel>().uploadConfig(uploadParam("gone.jpg"), gone),
            GlobalContext.get().get<MessageModel>().uploadConfig(uploadParam("gone.jpg"), gone),
        )
        assertEquals(flows.map { emptyList<Any>() }, flows.map { withTimeoutOrNull(15_000) { it.first() } })
    }

    @Test fun theReportUploadEndsAfterItsResult() = runBlocking {
        val pic = File.createTempFile("report", ".jpg").apply { writeText("picture") }
        // toList returns only once the flow completes, so a flow that keeps running after its
        // result yields null here.
        val got = withTimeoutOrNull(15_000) { GlobalContext.get().get<ReportModel>().uploadConfig(uploadParam(pic.name), listOf(pic)).toList() }
        assertEquals(1, got?.size)
        // Exactly one emission, and it holds one entry for the one uploaded picture.
        assertEquals(1, got!![0].size)
    }
}
