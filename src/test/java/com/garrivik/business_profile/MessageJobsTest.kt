package com.garrivik.business_profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_service.StandIn
import com.garrivik.router.BusinessRoute
import com.garrivik.stubserver.CloudTables
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {

    @Before
    fun signIn() {
        Launcher.pointAtStandIns()
        StandIn.signIn()
    }

    @After
    fun tearDown() { stopKoin() }

    /** Runs the main looper with its clock moving (the refresh layout starts loading after an animation). */
    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun seedLike(id: String) {
        CloudTables.table("socialMessages").add(mutableMapOf<String, Any?>("id" to id, "userId" to "10001", "kind" to "like", "actorId" to "10002",
            "relatedId" to "20001", "relatedType" to "model", "triggerAt" to 1797311842501L, "read" to false, "extra" to mutableMapOf<String, Any?>()))
    }

    private fun lists(v: View): List<RecyclerView> =
        (if (v is RecyclerView) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList())

    private fun shown(a: android.app.Activity) = lists(a.window.decorView).sumOf { it.adapter?.itemCount ?: 0 }

    @Test
    fun m2_systemNotificationsListedAndMarkedRead() {
        val a = Launcher.open(BusinessRoute.ProfileRoute.MESSAGE_SYSTEM)
        val rows = CloudTables.table("systemMessages")
        assertTrue(waitFor { shown(a) >= rows.size })
        assertTrue(waitFor { rows.all { (it["readBy"] as List<*>).contains("10001") } })
    }

    @Test
    fun m5_newFollowersListed() {
        val a = Launcher.open(BusinessRoute.ProfileRoute.MESSAGE_FOLLOW)
        assertTrue(waitFor { shown(a) >= 1 })
        assertEquals(true, CloudTables.table("socialMessages").first { it["kind"] == "follow" }["read"])
    }

    @Test
    fun m3_likesReceivedListed() {
        seedLike("71002")
        val a = Launcher.open(BusinessRoute.ProfileRoute.MESSAGE_PRAISE)
        assertTrue(waitFor { shown(a) >= 1 })
        assertTrue(CloudTables.table("socialMessages").filter { it["kind"] == "like" }.all { it["read"] == true })
    }
}
