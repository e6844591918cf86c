package com.garrivik.share

import android.app.Activity
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.StandIn
import com.garrivik.stubserver.StubServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The model detail's share popup copies the model's link and opens the report of another user's model. */
@RunWith(RobolectricTestRunner::class)
class ModelShareJobsTest {

    @Before fun standIns() {
        Launcher.pointAtStandIns()
    }

    @After fun tearDown() { SpUtil.clearAll(); Launcher.end(); stopKoin() }

    /**
     * Finds a view by its id name through getIdentifier, so the id is resolved in the running
     * app's resources by name.
     */
    private fun Activity.v(name: String): View =
        window.decorView.findViewById(resources.getIdentifier(name, "id", packageName))

    @Test fun s2_copyLinkThenReportFromTheModelDetail() {
        StandIn.signIn()
        val detail = Launcher.open("/home/modelDetail", Bundle().apply { putString("param", "20001") }, seconds = 4)
        val link = StubServers.baseUrl() + "/share/model/20001"

        detail.v("ivMore").performClick()
        Launcher.idle()
        detail.v("viewShare").performClick()
        // primaryClip!! fails the test at once if the share click left the clipboard empty.
        val clip = detail.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(link, clip.getItemAt(0).text.toString())

        detail.v("ivMore").performClick()
        Launcher.idle()
        detail.v("viewReport").performClick()
        Launcher.follow(2)
        assertTrue(Launcher.reached.last().javaClass.simpleName.contains("Report"))
    }
}
