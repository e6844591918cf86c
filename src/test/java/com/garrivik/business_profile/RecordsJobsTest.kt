/*
 * Drives the profile module's record screens end to end under Robolectric: download records, print
 * history with reprint, print-profile rating, and feedback with a picture. Each test signs in,
 * seeds rows into CloudTables, opens a screen through Launcher by route, taps views, and then
 * waits until the screen's adapter or the cloud tables show the outcome. A test uses awaitTicking
 * when the result needs main-looper work such as posted delays or debounces, and StandIn.await
 * when it only checks server-side rows. After each test, tearDown advances the looper, ends
 * Launcher and stops Koin.
 */
package com.garrivik.business_profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garrivik.business_profile.activity.DownloadRecordActivity
import com.garrivik.business_profile.activity.FeedbackActivity
import com.garrivik.business_profile.activity.historyprint.HistoryPrintActivity
import com.garrivik.business_profile.activity.historyprint.HistoryPrintResultActivity
import com.garrivik.business_profile.activity.historyprint.PreparePrintActivity
import com.garrivik.business_profile.activity.printscore.PrintScoreActivity
import com.garrivik.business_profile.activity.printscore.PrintScoreEditActivity
import com.garrivik.business_profile.adapter.PrintScoreAdapter
import com.garrivik.business_profile.fragment.DownloadModelsRecordFragment
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_service.StandIn
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.BindDeviceParam
import com.garrivik.lib_service.http.resp.PrintCfgScoreEntity
import com.garrivik.lib_service.message.SZMessageProcessor
import com.garrivik.lib_service.message.mqtt.MqttMessageProcessor
import com.garrivik.router.BusinessRoute
import com.garrivik.stubserver.CloudTables
import com.garrivik.stubserver.StubServers
import com.willy.ratingbar.ScaleRatingBar
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import unnamed.serverData

@RunWith(RobolectricTestRunner::class)
class RecordsJobsTest {

    /** Lets the debounced-click guard (ClickUtils, global) re-open before the next test. */
    @After fun tearDown() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        Launcher.end(); stopKoin()
    }

    private fun signedIn() {
        Launcher.pointAtStandIns()
        StandIn.signIn()
    }

    /** As StandIn.await, but moves the main looper's clock on too, so posted delays and debounces run. */
    private fun awaitTicking(seconds: Int = 15, done: () -> Boolean): Boolean {
        // The deadline is wall-clock time, and each pass moves the looper clock 100 ms and sleeps
        // at least 50 ms. The default 15 s therefore allows at most about 300 passes.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // done is checked right after idling, so work the looper just ran is seen in the same
            // pass; false comes back only once the wall-clock deadline passes.
            if (done()) return true
            // The real sleep lets work on other threads make progress between passes, which idling
            // the main looper alone does not do.
            Thread.sleep(50)
        }
        return false
    }

    /**
     * Runs everything posted to the main looper within the next second of looper time.
     */
    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The row view at [pos] of a list, laid out as the screen would. */
    private fun row(rv: RecyclerView, pos: Int = 0): View {
        // Until the RecyclerView is measured and laid out it has created no rows, so
        // findViewHolderForAdapterPosition would return null. An exact 1080x1920 size fixes how
        // many rows exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // Throws NullPointerException if [pos] is past the item count or falls below the 1920 px
        // laid out.
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /**
     * Runs the Retrofit call through serverData on a blocking coroutine and unwraps data twice to
     * reach the T payload. A result that is not DataResult.Success fails the cast with
     * ClassCastException.
     */
    private fun <T> data(call: Call<BaseModel<T>>): T = (runBlocking { call.serverData() } as DataResult.Success).data.data

    @Test
    fun p12_downloadRecordsShownAndDeleted() {
        signedIn()
        // One model download for the first tab, plus two print-config downloads dc1 and dc2 that
        // the print-profile tab shows later.
        CloudTables.table("downloads").add(mutableMapOf("id" to "d1", "userId" to "10001", "modelId" to "20001", "type" to "model", "at" to 1L))
        for (id in listOf("dc1", "dc2")) CloudTables.table("downloads").add(mutableMapOf("id" to id, "userId" to "10001", "modelId" to "20001", "printConfigId" to "30001", "type" to "printconfig", "at" to 1L))
        // The cast fails the test if the route opens some other activity.
        val a = Launcher.open(BusinessRoute.ProfileRoute.DOWNLOAD_RECORD, seconds = 3) as DownloadRecordActivity
        val f = a.supportFragmentManager.fragments.filterIsInstance<DownloadModelsRecordFragment>().first()
        assertTrue("the download is listed", awaitTicking { f.adapter.currentList.any { it.id == "d1" } })
        // iv_right on the title bar puts the list into edit mode, which shows a checkbox on each
        // record; tick lets that apply before rows are inspected.
        a.findViewById<View>(com.garrivik.lib_common.R.id.iv_right).performClick()
        tick()
        // in edit mode each record's box is shown whole, and a tap there (not on the tab row) ticks it
        val rv = f.binding.recyclerView
        assertTrue("records shown", rv.childCount > 0)
        // the screen's own bottom bar, which the user taps, counts the ticks
        val bar = a.findViewById<View>(R.id.llBottom)
        val barDel = bar.findViewById<android.widget.TextView>(R.id.tvDel)
        val barAll = bar.findViewById<android.widget.TextView>(R.id.tvAll)
        // Each box is ticked by a real touch at its on-screen centre rather than performClick, so
        // a hidden or covered box fails the test. Each box is then unticked, so every pass starts
        // from zero ticks and expects Delete(1).
        for (i in 0 until rv.childCount) {
            val cb = rv.getChildAt(i).findViewById<android.widget.CheckBox>(R.id.cb)
            val r = android.graphics.Rect()
            // The rect's height must equal the box's own height, which requires the whole box to
            // be visible; a clipped box would give a shorter rect and a centre tap that might
            // miss.
            assertTrue("box $i shown", cb.isShown && cb.getGlobalVisibleRect(r) && r.height() == cb.height)
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
                // DOWN then UP at the same point, sent through the decor view, reaches whichever
                // view lies under that point, just as a finger tap would.
                a.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, r.exactCenterX(), r.exactCenterY(), 0))
            tick()
            assertTrue("box $i ticked", cb.isChecked)
            assertEquals("the bar counts the tick", "Delete(1)", barDel.text.toString())
            assertEquals("the one record ticked, the bar offers to clear", "Deselect all", barAll.text.toString())
            cb.performClick()
        }
        // After the loop no box is ticked, so the bar's all-toggle is tapped before Delete to tick
        // the records, d1 among them.
        barAll.performClick()
        barDel.performClick()
        // Checks the cloud table rather than the list, so this passes only once the delete request
        // has reached the server.
        assertTrue("the record is deleted", StandIn.await { CloudTables.table("downloads").none { it["id"] == "d1" } })
        // print-profile tab: a record deleted from its row's menu leaves the list
        a.binding.viewPager2.currentItem = 1
        tick()
        val cf = a.supportFragmentManager.fragments.filterIsInstance<com.garrivik.business_profile.fragment.DownloadConfigsRecordFragment>().first()
        // The ids must equal dc1 then dc2 in that order, not merely be present. Only then does the
        // later check that just dc2 remains prove that dc1 in particular was removed.
        assertTrue("the profiles are listed", awaitTicking { cf.modelsRecordAdapter.currentList.map { it.id } == listOf("dc1", "dc2") })
        // The seeded download row has no rating, so "4.8" must come from the profile data the
        // server returns for 30001.
        assertEquals("the profile's rating as the server sends it", "4.8", row(cf.binding.recyclerView).findViewById<TextView>(R.id.tvRate).text.toString())
        row(cf.binding.recyclerView).findViewById<View>(R.id.ivMore).performClick()
        tick()
        // flDelete is looked up from the window's decor view, not from the row, because it belongs
        // to the menu that ivMore opened.
        a.window.decorView.findViewById<View>(R.id.flDelete).performClick()
        assertTrue("the profile's record is gone from the list", awaitTicking { cf.modelsRecordAdapter.currentList.map { it.id } == listOf("dc2") })
        // Also checks the server copy, so the record must be deleted and not just dropped from the
        // list.
        assertTrue(CloudTables.table("downloads").none { it["id"] == "dc1" })
    }

    @Test
    fun downloadRecordEditAndTicksReachThePagesRestoredAfterRecreation() {
        signedIn()
        CloudTables.table("downloads").add(mutableMapOf("id" to "d1", "userId" to "10001", "modelId" to "20001", "type" to "model", "at" to 1L))
        // a rotation: the pager restores its own pages into the new activity
        val c = org.robolectric.Robolectric.buildActivity(DownloadRecordActivity::class.java).setup()
        tick()
        c.recreate()
        val a = c.get()
        // single() fails if recreation left both a restored and a newly added
        // DownloadModelsRecordFragment.
        val f = a.supportFragmentManager.fragments.filterIsInstance<DownloadModelsRecordFragment>().single()
        assertTrue("the download is listed", awaitTicking { f.adapter.currentList.any { it.id == "d1" } })
        a.findViewById<View>(com.garrivik.lib_common.R.id.iv_right).performClick()
        tick()
        // Confirms that the restored page itself, not a copy the activity no longer shows,
        // received the edit toggle.
        assertTrue("the shown page is in edit mode", f.adapter.isEdit)
        row(f.binding.recyclerView).findViewById<View>(R.id.cb).performClick()
        tick()
        assertEquals("the bar counts the tick", "Delete(1)", a.findViewById<TextView>(R.id.tvDel).text.toString())
        // This activity was built directly, so its controller takes it through pause, stop and
        // destroy before the test ends.
        c.pause().stop().destroy()
    }

    @Test
    fun p13_reprintFromHistorySendsJobToPrinterThenDelete() {
        signedIn()
        // Binds printer SNFF0001 through the CommonService held in Koin, which creates the devices
        // row that the history record refers to.
        val common = GlobalContext.get().get<CommonService>()
        data(common.bindDevice("/api/v2/external/truck/device/create", BindDeviceParam("SNFF0001", "Lab", "Adventurer 5M")))
        val processor = GlobalContext.get().get<SZMessageProcessor>()
        // The engine is set, then the SDK is initialised with the MQTT config fetched from the
        // server, then connect is called, in that order.
        processor.setUpEngine(MqttMessageProcessor())
        processor.initMqttSDK(ApplicationProvider.getApplicationContext(), data(common.getMqttConfig()))
        var connected = false
        processor.connect { connected = true }
        assertTrue("MQTT connected", StandIn.await { connected })
        val device = CloudTables.table("devices").first { it["sn"] == "SNFF0001" }
        // deviceID is copied from the bound device's row, so the history record points at the
        // printer the reprint must reach.
        CloudTables.table("printHistory").add(mutableMapOf("id" to "h1", "userId" to "10001", "jobId" to "job-h1", "name" to "dragon.gcode",
            "sn" to "SNFF0001", "deviceID" to device["deviceID"], "deviceName" to "Lab", "status" to "completed", "useMs" to 0, "tCount" to 1,
            "ms" to listOf<Any>(), "fileCfg" to listOf<Any>(), "printDuration" to 3600, "weight" to 12.5, "materialType" to "PLA"))
        val a = Launcher.open(BusinessRoute.ProfileRoute.HISTORY_PRINT, seconds = 3) as HistoryPrintActivity
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        // This test treats view type 1 at position 0 as a listed record, and type 0 as the list
        // with no records, which it waits for at the end.
        assertTrue("history listed", awaitTicking { rv.adapter?.getItemViewType(0) == 1 })
        row(rv).findViewById<View>(R.id.clLeft).performClick()
        Launcher.follow(2)
        val prepare = Launcher.reached.last() as PreparePrintActivity
        // Each heading and the send button must be shown, have a laid-out height and carry
        // non-blank text.
        assertTrue("prepare print's headings and send button worded", listOf(R.id.tvFileTitle, R.id.tvPrintTitle, R.id.tvMaterialTitle, R.id.tvPreTitle, R.id.tvSend)
            .all { prepare.findViewById<TextView>(it).run { isShown && height > 0 && text.isNotBlank() } })
        val options = prepare.findViewById<RecyclerView>(R.id.preRecyclerview)
        // Passes once tvHint is hidden and the first option reads Leveling with a non-zero width,
        // meaning the record's printer was matched and its options were laid out.
        assertTrue("the record's printer found, its print option worded", awaitTicking { !prepare.findViewById<View>(R.id.tvHint).isShown &&
            options.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvPrepare)?.run { text.toString() == "Leveling" && width > 0 } == true })
        // Print from prepare print: one result screen, from prepare print, and none more when history shows again
        prepare.findViewById<View>(R.id.tvSend).performClick()
        // Checked on the printer side: SNFF0001 must report printing, with the same file name as
        // the history record.
        assertTrue("printer stand-in prints the job again", StandIn.await {
            StubServers.printers().state("SNFF0001")?.let { it["status"] == "printing" && it["fileName"] == "dragon.gcode" } == true
        })
        Launcher.follow(1)
        val results = { Launcher.reached.filterIsInstance<HistoryPrintResultActivity>() }
        // Exactly one result screen, and prepare print has finished itself.
        assertTrue("prepare print routes the result and closes", results().size == 1 && prepare.isFinishing)
        val result = results().single()
        assertEquals("one printer in the result", 1, result.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount)
        assertTrue("title under the status bar", result.findViewById<View>(com.garrivik.lib_common.R.id.fl_title).paddingTop > 0)
        result.finish()
        Launcher.follow(1)
        // Launcher.reached keeps finished activities, so a count still at 1 shows that returning
        // to history started no further result screen.
        assertEquals("back on history, no second result screen", 1, results().size)
        // Print from history's own row menu: its result screen
        row(rv).findViewById<View>(R.id.ivMore).performClick()
        Launcher.idle()
        a.window.decorView.findViewById<View>(R.id.flPrint).performClick()
        processor.logout()
        Launcher.follow(1)
        // The count reaches 2 because the first, finished result screen is still in
        // Launcher.reached.
        assertEquals("history's print opens its result screen", 2, results().size)
        results().last().finish()
        // Runs pending main-looper work and lets a second pass before the row menu is opened again
        // for the delete.
        Launcher.idle()
        tick()
        row(rv).findViewById<View>(R.id.ivMore).performClick()
        Launcher.idle()
        a.window.decorView.findViewById<View>(R.id.flDelete).performClick()
        assertTrue("record deleted", StandIn.await { CloudTables.table("printHistory").none { it["jobId"] == "job-h1" } })
        // View type 0 at position 0 is what the list shows once it has no records.
        assertTrue("and gone from the list", awaitTicking { rv.adapter?.getItemViewType(0) == 0 })
    }

    @Test
    fun p14_ratePrintProfileUsed() {
        signedIn()
        // A printconfig download of profile 30001 by this user is what lists the profile on the
        // rating screen.
        CloudTables.table("downloads").add(mutableMapOf("id" to "d2", "userId" to "10001", "modelId" to "20001", "printConfigId" to "30001", "type" to "printconfig", "at" to 1L))
        val a = Launcher.open(BusinessRoute.ProfileRoute.PRINT_SCORE, seconds = 3) as PrintScoreActivity
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue("the profile used is listed", awaitTicking { (rv.adapter as PrintScoreAdapter).list.any { it.printConfigId == "30001" } })
        row(rv).findViewById<View>(R.id.tvComment).performClick()
        Launcher.follow(2)
        // If the wrong screen opens, the error names every activity reached and the current top
        // one, to show where navigation went.
        val e = Launcher.reached.last() as? PrintScoreEditActivity
            ?: throw AssertionError("edit screen not opened: reached ${Launcher.reached.map { it.javaClass.simpleName }}, top ${com.garrivik.lib_common.util.ActivityStack.getTopActivity()}")
        e.findViewById<ScaleRatingBar>(R.id.ratingBar).rating = 4f
        e.findViewById<EditText>(R.id.tvAddComment).setText("Came out clean")
        // Runs pending main-looper work after the rating and text are set, before the submit tap
        // reads them.
        tick()
        e.findViewById<View>(R.id.tvEdit).performClick()
        // rate is read through Number, so a stored 4 or 4.0 both pass.
        assertTrue("rating stored", StandIn.await {
            CloudTables.table("comments").any { it["printConfigId"] == "30001" && it["userId"] == "10001" && (it["rate"] as Number).toInt() == 4 }
        })
    }

    @Test
    fun p17_feedbackWithPictureIsSent() {
        signedIn()
        val a = Launcher.open(BusinessRoute.ProfileRoute.FEED_BACK, seconds = 3) as FeedbackActivity
        // The picker's result points at this cache file through a file Uri.
        val pic = File(a.cacheDir, "shot.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val rv = a.findViewById<RecyclerView>(R.id.rvPic)
        row(rv).findViewById<View>(R.id.flAdd).performClick()
        // flAdd starts an activity for a result. Robolectric records that intent, and
        // receiveResult answers it with RESULT_OK as if the user had picked the file.
        val pick = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pic)))
        // The upload counts as done when the picture list holds two items.
        assertTrue("picture uploaded", awaitTicking { rv.adapter?.itemCount == 2 })
        a.findViewById<EditText>(R.id.et).setText("The nozzle clogs after an hour of printing.")
        a.findViewById<View>(R.id.tvSubmit).performClick()
        // Passes when a feedback row's body lists a first file whose storageUrl contains
        // /stub-upload/, so the uploaded picture's URL was sent with the text.
        assertTrue("feedback stored with its picture", StandIn.await {
            CloudTables.table("feedback").any { (((it["body"] as Map<*, *>)["files"] as? List<*>)?.firstOrNull() as? Map<*, *>)?.get("storageUrl").toString().contains("/stub-upload/") }
        })
    }

    @Test
    fun lowRatingFeedbackSendsItsUploadedPicture() {
        signedIn()
        val a = Launcher.open(BusinessRoute.ProfileRoute.SCORE_TASK, seconds = 3) as androidx.appcompat.app.AppCompatActivity
        // The popup is built and shown directly on the score-task screen; no low rating is entered
        // to trigger it.
        val popup = com.garrivik.business_profile.xpopup.CollectFeedbackPopup(a)
        com.lxj.xpopup.XPopup.Builder(a).asCustom(popup).show()
        Launcher.idle()
        val pic = File(a.cacheDir, "shot.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val rv = popup.findViewById<RecyclerView>(R.id.recyclerView)
        row(rv).findViewById<View>(R.id.flAdd).performClick()
        Launcher.idle()
        val album = a.getString(com.garrivik.lib_resource.R.string.editUserInfoTitle8)
        // flAdd opens a menu of sources; the last shown TextView reading the album string is
        // picked. The loop then climbs to the nearest clickable parent, because the label itself
        // may not take clicks.
        var item = Launcher.views(a.window.decorView).last { it is TextView && it.isShown && it.text.toString() == album }
        while (!item.isClickable) item = item.parent as View
        item.performClick()
        Launcher.idle()
        val pick = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pic)))
        assertTrue("picture uploaded", awaitTicking { rv.adapter?.itemCount == 2 })
        popup.findViewById<EditText>(R.id.etInput).setText("The task list is hard to read at night.")
        // Lets the popup apply the typed text before submit is tapped.
        tick()
        popup.findViewById<View>(R.id.tvSubmit).performClick()
        assertTrue("feedback stored with its picture", StandIn.await {
            CloudTables.table("feedback").any { (((it["body"] as Map<*, *>)["files"] as? List<*>)?.firstOrNull() as? Map<*, *>)?.get("storageUrl").toString().contains("/stub-upload/") }
        })
    }

    @Test
    fun scoreValues_blankCommentNotSent_ratingOfPriorCommentPrefilled() {
        signedIn()
        // The prior comment carries a rating of 3, which the edit screen must prefill into the
        // rating bar.
        val comment = PrintCfgScoreEntity.Comment("c1", "Nice", listOf(), 3f)
        val entity = PrintCfgScoreEntity(35.5, "Adventurer 5M", "30001", "", "20001", "Dragon", 0, listOf(), 1, "30001", "Dragon 0.2mm PLA", 7200, comment)
        val e = Launcher.open(BusinessRoute.ProfileRoute.PRINT_SCORE_EDIT, android.os.Bundle().apply { putSerializable("entity", entity) }) as PrintScoreEditActivity
        assertEquals(3f, e.findViewById<ScaleRatingBar>(R.id.ratingBar).rating, 0f)
        // Text of spaces only counts as blank, so the tap must not post any comment for 30001.
        e.findViewById<EditText>(R.id.tvAddComment).setText("   ")
        e.findViewById<View>(R.id.tvEdit).performClick()
        Launcher.follow(1)
        assertTrue("nothing sent", CloudTables.table("comments").none { it["printConfigId"] == "30001" })
    }
}
