package com.garrivik.business_home

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garrivik.business_home.ModelJobs.lastJob
import com.garrivik.business_home.ModelJobs.later
import com.garrivik.business_home.ModelJobs.sentParts
import com.garrivik.stubserver.CloudTables
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OneKeyPrintJobsTest {

    @After fun tearDown() { stopKoin() }

    @Test
    fun h7_oneKeyCloudPrintCreatesASliceJobForTheMatchedPrinter() {
        val a = ModelJobs.oneKeyPrint(ModelJobs.standIns())
        // the printer chooser opens with the bound printer
        a.findViewById<View>(R.id.rlDevice).performClick()
        var popup: com.garrivik.business_home.popup.SelectDevicePopup? = null
        assertTrue("printer chooser", later { popup = ModelJobs.views(a.window.decorView).filterIsInstance<com.garrivik.business_home.popup.SelectDevicePopup>().firstOrNull { it.isShown }; popup != null })
        popup!!.dismiss()
        later(1) { false }
        a.findViewById<View>(R.id.tvPrint).performClick()
        assertTrue("slice job created", later { CloudTables.table("sliceJobs").isNotEmpty() })
        assertEquals("SNFF0001", lastJob()["deviceSn"])
        assertEquals("30001", lastJob()["configId"])
        assertEquals(1, sentParts().getJSONObject(0).getInt("object_id"))
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue("device detail opened", later {
            shadowOf(app).peekNextStartedActivity()?.component?.className?.endsWith("DeviceDetailActivity") == true
        })
    }
}
