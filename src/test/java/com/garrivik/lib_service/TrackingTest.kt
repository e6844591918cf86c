/*
 * Follows a tracking event from SZTrackManager to the cloud. trackPage writes a row to the Room
 * track table, and firing the next alarm scheduled on the shadow AlarmManager triggers the upload.
 * The test passes only when the stub "tracking" table holds the page id and the local rows are
 * gone.
 */
package com.garrivik.lib_service

import android.app.AlarmManager
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_room.database.TrackDatabaseHelper
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.stubserver.CloudTables
import com.garrivik.track.TrackEventName
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A page event is kept in Room; the track alarm's broadcast uploads the batch to the cloud and clears the rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LibTestApp::class)
class TrackingTest {
    @After fun tearDown() { SpUtil.clearAll(); stopKoin() }

    @Test fun storedEventsGoUpInOneBatchWhenTheAlarmFires() {
        StandIn.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // init is expected to schedule the track alarm that is used below.
        SZTrackManager.getInstance().init(app)
        SZTrackManager.getInstance().trackPage(TrackEventName.EVENT_NAME_FRONT, pageId = "libtests_page")
        // The insert happens off the calling thread, so the test polls for the row.
        assertTrue(StandIn.await { TrackDatabaseHelper.getTracks(app, "").any { it.page_id == "libtests_page" } })

        // Robolectric does not fire alarms by itself; sending the alarm's PendingIntent delivers
        // its broadcast directly.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm
        alarm!!.operation!!.send()
        assertTrue(StandIn.await {
            // One wait covers both the upload and the local deletion, so neither can be missed by
            // checking too early.
            CloudTables.table("tracking").any { it["event"].toString().contains("libtests_page") } &&
                TrackDatabaseHelper.getTracks(app, "").isEmpty()
        })
    }
}
