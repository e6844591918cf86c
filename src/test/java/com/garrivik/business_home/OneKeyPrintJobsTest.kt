/*
 * A Robolectric job test of one-key cloud print, from its screen to a printer that is printing. It
 * binds SNFF0001 through ModelJobs.standIns, connects MQTT, opens one-key print, checks the
 * printer chooser, prints, and follows the device detail that opens to the skip-objects screen.
 * The slice job must name the printer, config 30001 and object id 1 for the first part. The
 * printer must reach "printing" within 30 s, and the detail must show the deviceStatus4 text.
 */
package com.garrivik.business_home

import android.view.View
import android.widget.TextView
import com.garrivik.business_device.activity.DeviceDetailActivity
import com.garrivik.business_home.ModelJobs.lastJob
import com.garrivik.business_home.ModelJobs.later
import com.garrivik.business_home.ModelJobs.sentParts
import com.garrivik.business_home.activity.InstanceSkipActivity
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.stubserver.CloudTables
import com.garrivik.stubserver.StubServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OneKeyPrintJobsTest {

    @After fun tearDown() { Launcher.end(); stopKoin() }

    @Test
    fun h7_oneKeyCloudPrintCreatesASliceJobForTheMatchedPrinter() {
        val common = ModelJobs.standIns()
        // MQTT is connected before the print screen opens and logged out at the end.
        val mqtt = ModelJobs.mqtt(common)
        val a = ModelJobs.oneKeyPrint(common)
        // A positive top padding shows the title left room for the status bar.
        assertTrue("title under the status bar", a.findViewById<View>(com.garrivik.lib_common.R.id.fl_title).paddingTop > 0)
        // the printer chooser opens with the bound printer
        a.findViewById<View>(R.id.rlDevice).performClick()
        var popup: com.garrivik.business_home.popup.SelectDevicePopup? = null
        assertTrue("printer chooser", later { popup = Launcher.views(a.window.decorView).filterIsInstance<com.garrivik.business_home.popup.SelectDevicePopup>().firstOrNull { it.isShown }; popup != null })
        popup!!.dismiss()
        // A one-second pause with the looper running before Print is clicked.
        later(1) { false }
        a.findViewById<View>(R.id.tvPrint).performClick()
        assertTrue("slice job created", later { CloudTables.table("sliceJobs").isNotEmpty() })
        assertEquals("SNFF0001", lastJob()["deviceSn"])
        assertEquals("30001", lastJob()["configId"])
        assertEquals(1, sentParts().getJSONObject(0).getInt("object_id"))
        // The print click must open device detail, which follow(1) inside the poll picks up.
        assertTrue("device detail opened", later { Launcher.follow(1); Launcher.reached.last() is DeviceDetailActivity })
        // once sliced, the job reaches the printer, which prints it; device detail shows it printing
        assertTrue("printer printing", later(30) { StubServers.printers().state("SNFF0001")!!["status"] == "printing" })
        val detail = Launcher.reached.last() as DeviceDetailActivity
        // The expected status text is read from the app's texts by key rather than hard-coded.
        val printing = I18nTextFinder.findText(detail, "deviceStatus4")
        assertTrue("detail shows printing", later { detail.findViewById<TextView>(com.garrivik.business_device.R.id.titleViewSub).text.toString() == printing })
        // the job's file lets the user skip objects of it
        val skip = { id: Int -> detail.window.decorView.findViewById<View>(id) }
        assertTrue("skip objects offered", later { skip(com.garrivik.business_device.R.id.llSkipPrinting)?.isShown == true })
        skip(com.garrivik.business_device.R.id.tvPrintSkip).performClick()
        assertTrue("objects to skip listed", later { Launcher.follow(1); Launcher.reached.last() is InstanceSkipActivity })
        // logout ends the connection made by ModelJobs.mqtt; it is reached only if every assertion
        // above passed.
        mqtt.logout()
    }
}
