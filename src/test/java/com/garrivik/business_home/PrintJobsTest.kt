/*
 * Drives one print job end to end under Robolectric: sign in, bind a printer, connect MQTT and
 * subscribe to the device topics, then open the object-skip screen on a generated 3MF job, tap one
 * object on its G-code view and confirm the skip. Each step feeds the next: the bound device's id
 * and the first device topic go into the screen's Bundle, and the MQTT connection is made before
 * the screen publishes anything. Success is read on the printer's side, from the excluded objects
 * that StubServers records for the bound serial.
 */
package com.garrivik.business_home

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.activity.FilamentCartActivity
import com.garrivik.business_home.adapter.detail.FilamentShopCarAdapter
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_service.StandIn
import com.garrivik.router.BusinessRoute
import com.garrivik.stubserver.CloudTables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garrivik.business_home.activity.InstanceSkipActivity
import com.garrivik.business_home.view.GCodeView
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.BindDeviceParam
import com.garrivik.lib_service.message.SZMessageProcessor
import com.garrivik.lib_service.message.mqtt.MqttMessageProcessor
import com.garrivik.stubserver.StubServers
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import retrofit2.Call
import unnamed.serverData
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrintJobsTest {

    /**
     * Closes the launched screens and stops the global Koin context, so the next test's
     * GlobalContext.get() builds a new graph.
     */
    @After fun tearDown() { Launcher.end(); stopKoin() }

    private fun signedIn() {
        Launcher.pointAtStandIns()
        StandIn.signIn()
    }

    /**
     * Unwraps a Retrofit call to its payload: serverData runs inside runBlocking, the result is
     * cast to DataResult.Success and data.data reaches through the BaseModel envelope; any other
     * result throws ClassCastException, which fails the test.
     */
    private fun <T> data(call: Call<BaseModel<T>>): T = (runBlocking { call.serverData() } as DataResult.Success).data.data

    /** A job file as the printer's cloud keeps it: a 3MF whose G-code defines two objects. */
    private fun jobFile(): File {
        // Two EXCLUDE_OBJECT_DEFINE lines give each cube a name, a centre and a square outline in
        // bed millimetres, so the view should offer exactly two selectable objects; cube_a's
        // centre 50,50 is the point tapped later.
        val gcode = "; HEADER_BLOCK_START\n; EXECUTABLE_BLOCK_START\n" +
            "EXCLUDE_OBJECT_DEFINE NAME=cube_a CENTER=50,50 POLYGON=[[40,40],[60,40],[60,60],[40,60]]\n" +
            "EXCLUDE_OBJECT_DEFINE NAME=cube_b CENTER=150,150 POLYGON=[[140,140],[160,140],[160,160],[140,160]]\n" +
            "G28\n"
        val f = File.createTempFile("thome2_job_", ".3mf").apply { deleteOnExit() }
        // use closes the stream, which finishes the zip; its one entry holds the G-code under
        // Metadata/plate_1.gcode.
        ZipOutputStream(f.outputStream()).use { z ->
            z.putNextEntry(ZipEntry("Metadata/plate_1.gcode")); z.write(gcode.toByteArray()); z.closeEntry()
        }
        return f
    }

    @Test
    fun d13_skipObjectInRunningPrint() {
        signedIn()
        val common = GlobalContext.get().get<CommonService>()
        // Binds serial SNFF0001; the returned id goes to the skip screen, and the same serial is
        // looked up in the printer table at the end.
        val device = data(common.bindDevice("/api/v2/external/truck/device/create", BindDeviceParam("SNFF0001", "Lab", "Adventurer 5M")))
        val processor = GlobalContext.get().get<SZMessageProcessor>()
        // Order of steps: set the engine, initialise it with the config fetched from the server,
        // then connect; the callback flips connected, which the await polls.
        processor.setUpEngine(MqttMessageProcessor())
        processor.initMqttSDK(ApplicationProvider.getApplicationContext(), data(common.getMqttConfig()))
        var connected = false
        processor.connect { connected = true }
        assertTrue("MQTT connected", StandIn.await { connected })
        val topics = data(common.getMqttTopics())
        // Subscribes to every device topic, but only the first device's gTopic goes to the screen,
        // so deviceTopics must not be empty after the bind.
        processor.subscribeTopics(topics.deviceTopics.map { it.gTopic })
        val gTopic = topics.deviceTopics[0].gTopic

        // The url is a file: URI of the generated 3MF; the screen reads its objects in the
        // background, so the count of 2 is awaited before any tap.
        val a = Launcher.open(BusinessRoute.HomeRoute.INSTANCE_SKIP, Bundle().apply {
            putString("url", jobFile().toURI().toString()); putString("deviceId", device.id)
            putString("gTopic", gTopic); putString("deviceModel", "Adventurer 5M")
        }) as InstanceSkipActivity
        val g = a.findViewById<GCodeView>(R.id.gView)
        assertTrue("objects of the job file", StandIn.await { g.getRemainingSelectableCount() == 2 })
        // Lays the view out at 1000 × 1000 px; until then its width and height are 0 and the scale
        // below would be 0.
        g.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        g.layout(0, 0, g.measuredWidth, g.measuredHeight)
        // tap cube_a's centre, converted the way the view draws it (y up in G-code, down on screen)
        val bed = GCodeView.bedSizeMmForDevice("Adventurer 5M")
        // The smaller of width/bed width and height/bed depth keeps the bed's aspect. If the bed
        // were 220 mm square, sc ≈ 4.545 px/mm and cube_a's centre would land at x ≈ 227, y ≈ (220
        // − 50) × 4.545 ≈ 773.
        val sc = minOf(g.width / bed.first, g.height / bed.second)
        val x = 50f * sc; val y = (bed.second - 50f) * sc
        // DOWN, then UP 50 ms later at the same point: a short tap, both events sharing downTime
        // t.
        val t = SystemClock.uptimeMillis()
        g.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        g.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Only cube_a is picked: cube_b's outline spans 140 to 160 mm, far from the tapped point.
        assertEquals(setOf("cube_a"), g.selectedNames)
        // Skip brings up a confirmation whose tvConfirm is looked up under this activity's decor
        // view once Launcher.idle has let it appear.
        a.findViewById<View>(R.id.tvSkip).performClick()
        Launcher.idle()
        val confirm = a.window.decorView.findViewById<TextView>(com.garrivik.lib_resource.R.id.tvConfirm)
        assertTrue("confirm button worded", confirm.text.isNotBlank() && confirm.isShown)
        confirm.performClick()
        // Passes once the state of SNFF0001 carries an excludeObjects list containing cube_a; a
        // missing state or a value that is not a list counts as not yet.
        assertTrue("printer stand-in skipped cube_a", StandIn.await {
            (StubServers.printers().state("SNFF0001")?.get("excludeObjects") as? List<*>)?.contains("cube_a") == true
        })
        // Ends the MQTT session opened above.
        processor.logout()
    }
}
