/*
 * Robolectric tests for the message screens, run against rows held in CloudTables. Each test seeds
 * rows, opens a screen through Launcher, then pumps the main looper until the screen's lists or
 * the table rows reach the expected state. Setup and teardown rebuild the app, Koin and the tables
 * around every test, so rows seeded in one test do not reach the next. waitFor drives all the
 * polling, shown counts list items across a whole window, and tap clicks a view and returns the
 * screen Launcher last reached.
 */
package com.garrivik.business_profile

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garrivik.business_profile.activity.message.MessageCenterActivity
import com.garrivik.business_profile.activity.message.MessagePraiseActivity
import com.garrivik.business_profile.fragment.MyProfileFragment
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.flashstudio.Launcher
import com.garrivik.router.BusinessRoute
import com.garrivik.stubserver.CloudTables
import kotlinx.coroutines.flow.toList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {

    @Before
    fun signIn() {
        FreshApp.start()
    }

    @After
    fun tearDown() { Launcher.end(); stopKoin(); FreshApp.stop() }

    /** Runs the main looper with its clock moving (the refresh layout starts loading after an animation). */
    private fun waitFor(done: () -> Boolean): Boolean {
        // The deadline is 15 s of wall-clock time. On timeout the method returns false rather than
        // throwing, so callers wrap it in assertTrue, or ignore it where a later lookup fails
        // anyway.
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            // idleFor moves the paused main looper's clock 100 ms ahead and runs every task due by
            // then, so delayed posts and animations make progress; a plain idle would not advance
            // time.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return true
            // This real sleep gives work on other threads wall-clock time to finish and post back
            // to the main looper before the next check.
            Thread.sleep(50)
        }
        return false
    }

    /**
     * Each call adds one more unread like addressed to user 10001. Ids are not checked for
     * duplicates, so callers pass distinct ids.
     */
    private fun seedLike(id: String) {
        CloudTables.table("socialMessages").add(mutableMapOf<String, Any?>("id" to id, "userId" to "10001", "kind" to "like", "actorId" to "10002",
            "relatedId" to "20001", "relatedType" to "model", "triggerAt" to 1797311842501L, "read" to false, "extra" to mutableMapOf<String, Any?>()))
    }

    /**
     * Walks the view tree depth-first and collects every RecyclerView, including lists nested
     * inside other lists.
     */
    private fun lists(v: View): List<RecyclerView> =
        (if (v is RecyclerView) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList())

    /**
     * Sums itemCount over every list in the window, and a list with no adapter counts 0. A screen
     * with several lists can therefore report more than one list's rows.
     */
    private fun shown(a: android.app.Activity) = lists(a.window.decorView).sumOf { it.adapter?.itemCount ?: 0 }

    @Test
    fun m2_systemNotificationsListedAndMarkedRead() {
        val a = Launcher.open(BusinessRoute.ProfileRoute.MESSAGE_SYSTEM)
        val rows = CloudTables.table("systemMessages")
        // At least one item is expected per systemMessages row.
        assertTrue(waitFor { shown(a) >= rows.size })
        // The cast throws if a row has no readBy list, and an exception inside waitFor ends the
        // test at once instead of retrying.
        assertTrue(waitFor { rows.all { (it["readBy"] as List<*>).contains("10001") } })
    }

    @Test
    fun systemMessageDetailTheServerRefusesEndsItsFlow() {
        // Uses Koin's global context, which FreshApp.start set up in signIn.
        val model = org.koin.java.KoinJavaComponent.get<com.garrivik.business_profile.model.MessageModel>(com.garrivik.business_profile.model.MessageModel::class.java)
        // no such message: the stand-in answers with a non-zero code
        val got = kotlinx.coroutines.runBlocking { kotlinx.coroutines.withTimeoutOrNull(10000) { model.getSystemMessageDetail("79999").toList() } }
        assertEquals(emptyList<Any>(), got)
    }

    @Test
    fun m5_newFollowersListed() {
        val a = Launcher.open(BusinessRoute.ProfileRoute.MESSAGE_FOLLOW)
        assertTrue(waitFor { shown(a) >= 1 })
        // first throws if no follow row exists. Comparing against true also fails when the read
        // key is missing, not only when it is false.
        assertEquals(true, CloudTables.table("socialMessages").first { it["kind"] == "follow" }["read"])
    }

    @Test
    fun m3_likesReceivedListed() {
        seedLike("71002")
        val a = Launcher.open(BusinessRoute.ProfileRoute.MESSAGE_PRAISE)
        assertTrue(waitFor { shown(a) >= 1 })
        // Every like row must be marked read after opening the list, including likes the fixture
        // already held.
        assertTrue(CloudTables.table("socialMessages").filter { it["kind"] == "like" }.all { it["read"] == true })
    }

    /**
     * Pumps the looper for ms of wall-clock time, 1000 by default; the condition turns true only
     * after the deadline has passed.
     */
    private fun settle(ms: Long = 1000) { val end = System.currentTimeMillis() + ms; waitFor { System.currentTimeMillis() > end } }

    /** Taps a view as a user does (the app drops taps within 300 ms of the last one) and follows what it opens. */
    private fun tap(a: android.app.Activity, id: Int): android.app.Activity {
        // 400 ms of looper time is more than the 300 ms tap guard, so the click that follows is
        // not dropped as a repeat.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        a.findViewById<View>(id).performClick()
        Launcher.follow(2)
        // The caller casts the result to the screen it expects, so an unexpected screen fails with
        // a ClassCastException.
        return Launcher.reached.last()
    }

    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Unlike seedLike, the actor is 10003, relatedType repeats kind, and extra is copied into a
     * mutable map.
     */
    private fun seed(kind: String, id: String, extra: Map<String, Any?> = emptyMap()) {
        CloudTables.table("socialMessages").add(mutableMapOf("id" to id, "userId" to "10001", "kind" to kind, "actorId" to "10003",
            "relatedId" to "40001", "relatedType" to kind, "triggerAt" to 1797311842501L, "read" to false, "extra" to extra.toMutableMap()))
    }

    @Test
    fun m1_messageCenterFromMineTabShowsUnreadCounts() {
        seedLike("71001")
        Launcher.launch(seconds = 8)
        val main = Launcher.reached.last() as AppCompatActivity
        // Tab index 2 selects the Mine tab.
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tlMain).getTabAt(2)!!.select()
        // The result is ignored: if the fragment never resumes, the first lookup below throws.
        waitFor { main.supportFragmentManager.fragments.any { it is MyProfileFragment && it.isResumed } }
        val mine = main.supportFragmentManager.fragments.first { it is MyProfileFragment }
        mine.requireView().findViewById<View>(R.id.ivMessage).performClick()
        Launcher.follow(2)
        val a = Launcher.reached.last() as MessageCenterActivity
        // The current text is the failure message, so a failed wait shows what the label held.
        assertTrue(text(a, R.id.tvPraise), waitFor { text(a, R.id.tvPraise).endsWith("(1)") })
        assertTrue(text(a, R.id.tvFocus).endsWith("(1)"))
        // tvSys holds a bare count ("2") instead of the "(n)" suffix the other two labels use, and
        // it must be visible.
        assertEquals("2", text(a, R.id.tvSys))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.tvSys).visibility)
    }

    @Test
    fun unreadCountOfAKindClearsOnceItsListIsRead() {
        seedLike("71001")
        val center = Launcher.open(BusinessRoute.ProfileRoute.MESSAGE_CENTER)
        assertTrue(waitFor { text(center, R.id.tvPraise).endsWith("(1)") })
        val likes = tap(center, R.id.flPraise)
        assertTrue(waitFor { shown(likes) >= 1 })
        // back on the hub, which asks for the counts again: likes read, the follower still unread
        likes.finish()
        // Runs the hub's resume, which asks for the unread counts again.
        Launcher.idle()
        // Once the likes are read, the praise label loses its "(n)" suffix entirely.
        assertTrue(text(center, R.id.tvPraise), waitFor { !text(center, R.id.tvPraise).contains("(") })
        assertTrue(text(center, R.id.tvFocus).endsWith("(1)"))
    }

    @Test
    fun likesArePagedByTheLastMessageShown() {
        // Seeds 25 likes, ids 72001 to 72025.
        for (n in 1..25) seedLike((72000 + n).toString())
        val a = tap(Launcher.open(BusinessRoute.ProfileRoute.MESSAGE_CENTER), R.id.flPraise) as MessagePraiseActivity
        // The first page holds exactly 20 of the 25.
        assertTrue(waitFor { shown(a) == 20 })
        // the list is pulled up for more (once the refresh has settled, which the layout waits for)
        val refresh = a.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout)
        // autoLoadMore is retried on every poll, because a call made while the layout is still
        // settling can be ignored. The second page should bring the count to 20 + 5 = 25.
        assertTrue("${shown(a)}", waitFor { refresh.autoLoadMore(); shown(a) == 25 })
        settle()
        // After a further second of pumping the count must still be 25, so a load past the last
        // page adds no rows.
        assertEquals(25, shown(a))
    }

    @Test
    fun m4_commentReceivedListedAndLiked() {
        seed("comment", "73001", mapOf("currentId" to "40001", "commentId" to "40001", "modelId" to "20001", "modelName" to "Articulated Dragon",
            "currentContent" to "Printed great, hinges move freely!", "modelState" to "normal", "liked" to false, "modelCreatorId" to "10002",
            "mainImage" to "", "source" to "voxelshare", "currentDeleted" to false, "parentDeleted" to false))
        val a = tap(Launcher.open(BusinessRoute.ProfileRoute.MESSAGE_CENTER), R.id.flComment)
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        // the row is looked up once the list has laid it out
        assertTrue(waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.tvPraise) != null })
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvPraise).performClick()
        // The like lands in commentLikes keyed by the comment id (40001) and the signed-in user.
        assertTrue(waitFor { CloudTables.table("commentLikes").any { it["targetId"] == "40001" && it["userId"] == "10001" } })
    }

    @Test
    fun m6_printTaskMessagesListedAndFeedbackOpened() {
        // canFeedback is true, so the row offers the feedback button tapped below.
        CloudTables.table("printMessages").add(mutableMapOf("id" to "74001", "userId" to "10001", "content" to "Print finished", "createdAt" to "2026-12-01T10:00:00Z",
            "deviceName" to "AD5M", "errorCode" to "", "fileName" to "dragon.3mf", "modeName" to "", "mainImage" to "", "platNo" to 1, "modelId" to "20001",
            "printConfigId" to "30001", "printConfigName" to "Dragon 0.2mm PLA", "jobId" to "J1", "status" to "completed", "thumbUrl" to "", "canFeedback" to true))
        val a = tap(Launcher.open(BusinessRoute.ProfileRoute.MESSAGE_CENTER), R.id.rlPrintJob)
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitFor { (list.adapter?.itemCount ?: 0) >= 1 })
        // 1 shl 30 is MeasureSpec.EXACTLY, so the list is measured and laid out at exactly
        // 1080×1920. Robolectric does no layout pass by itself, and without this the list binds no
        // view holders.
        list.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); list.layout(0, 0, 1080, 1920)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        // the row names its device, file and time
        val row = (list.findViewHolderForAdapterPosition(0) as com.garrivik.business_profile.adapter.MessagePrintAdapter.Vh).binding
        assertTrue("${row.tvDevice.text} ${row.tvDesc.text} ${row.tvDate.text}",
            row.tvDevice.text.contains("AD5M") && row.tvDesc.text.contains("dragon.3mf") && row.tvDate.text.contains("2026"))
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvFeedback).performClick()
        Launcher.follow(2)
        val fb = Launcher.reached.last()
        assertTrue(fb.javaClass.simpleName, fb is com.garrivik.business_profile.activity.message.PrintFeedbackActivity)
        // The feedback screen receives the job id of the tapped row.
        assertEquals("J1", fb.intent.getStringExtra("jobId"))
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) // images decoded as on a device: bytes that are no image fail to decode
    fun m6_pickedPictureTheCompressorCouldNotReadOpensInPreview() {
        val a = Launcher.open(BusinessRoute.ProfileRoute.PRINT_FEED_BACK, android.os.Bundle().apply { putString("jobId", "J1") })
        // not a decodable image: the compress engine answers null, so the pick keeps only its realPath
        val pic = java.io.File(a.cacheDir, "nozzle.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        tap(a, R.id.flAdd)
        val album = com.garrivik.lib_service.i18n.I18nTextFinder.findText(a, "editUserInfoTitle8")
        // Takes the last visible TextView whose text is the album label, which is the one in the
        // chooser just opened.
        var item = Launcher.views(a.window.decorView).last { it is TextView && it.isShown && it.text.toString() == album }
        // Climbs to the nearest clickable ancestor, because the label itself does not take the
        // click.
        while (!item.isClickable) item = item.parent as View
        item.performClick()
        Launcher.idle()
        // Captures the picker intent the album tap started, so the result below can be delivered
        // to it.
        val pick = org.robolectric.Shadows.shadowOf(a).nextStartedActivityForResult
        // Answers the picker with RESULT_OK and the file's Uri, just as a gallery app would.
        org.robolectric.Shadows.shadowOf(a).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(pic)))
        val rv = a.findViewById<RecyclerView>(R.id.rvPic)
        val adapter = rv.adapter as com.garrivik.business_profile.adapter.message.PrintAddPicAdapter
        assertTrue(waitFor { adapter.list.firstOrNull()?.realPath == pic.path })
        // compressPath stays null because the compressor could not read the bytes.
        assertEquals(null, adapter.list[0].compressPath)
        // tapping its thumbnail previews it by its own path
        val preview = tap(a, R.id.iv)
        assertTrue(preview.javaClass.simpleName, preview is com.garrivik.business_profile.activity.ImagePreviewActivity)
        assertEquals(arrayListOf(pic.path), preview.intent.getStringArrayListExtra("imageList"))
        // The preview opens at index 0 of a one-item list.
        assertEquals(0, preview.intent.getIntExtra("position", -1))
    }

    @Test
    fun m7_notificationPreferenceSaved() {
        val a = Launcher.open(BusinessRoute.ProfileRoute.MESSAGE_NOTIFICATION_SETTING)
        // A positive top padding means the title bar is pushed below the status bar.
        assertTrue("title under the status bar", a.findViewById<View>(com.garrivik.lib_common.R.id.fl_title).paddingTop > 0)
        val sw = a.findViewById<android.widget.CompoundButton>(R.id.swPrintJob)
        // The switch starts checked once the stored preference has loaded.
        assertTrue(waitFor { sw.isChecked })
        sw.performClick()
        // Each safe cast returns null when the config or messageNotify map is missing, so the wait
        // keeps polling instead of throwing.
        fun notify() = ((CloudTables.table("users").first { it["userId"] == "10001" }["config"] as? Map<*, *>)?.get("messageNotify") as? Map<*, *>)
        assertTrue("${notify()}", waitFor { notify()?.get("printNotifySwitch") == false })
        // Only the print switch changes; the social switch is saved as true alongside it.
        assertEquals(true, notify()?.get("socialNotifySwitch"))
    }
}
