package com.garrivik.business_profile

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.garrivik.business_profile.activity.OtherProfileActivity
import com.garrivik.business_profile.activity.ProfileActivity
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_service.StandIn
import com.garrivik.router.BusinessRoute
import com.garrivik.stubserver.CloudTables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    @Before
    fun signIn() {
        Launcher.pointAtStandIns()
        StandIn.signIn()
    }

    @After
    fun tearDown() { stopKoin() }

    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun me() = CloudTables.table("users").first { it["userId"] == "10001" }

    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun p2_editProfileRefusesTakenOrEmptyIdAndSavesValidChange() {
        val a = Launcher.open(BusinessRoute.ProfileRoute.PROFILE) as ProfileActivity
        val id = a.findViewById<EditText>(R.id.etID)
        val name = a.findViewById<EditText>(R.id.et)
        val save = a.findViewById<TextView>(com.garrivik.lib_common.R.id.tv_right)
        // empty ID: refused, nothing sent
        name.setText("Demo Renamed"); id.setText("")
        save.performClick(); repeat(30) { waitFor { true }; Thread.sleep(50) }
        assertEquals("Demo User", me()["nickname"])
        // ID of another user: refused
        id.setText("alice3d")
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400)); save.performClick(); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400)); Launcher.follow(3)
        assertEquals("demo", me()["customUid"])
        // a valid change is saved on the stand-in
        id.setText("demo_new"); a.findViewById<EditText>(R.id.etDes).setText("New bio")
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400)); save.performClick()
        assertTrue(me().toString(), waitFor { me()["customUid"] == "demo_new" })
        assertEquals("Demo Renamed", me()["nickname"])
        assertEquals("New bio", me()["bio"])
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
    }

    @Test
    fun p3_otherCreatorProfileShownAndFollowed() {
        val a = Launcher.open(BusinessRoute.ProfileRoute.OTHER_PROFILE, Bundle().apply { putString("param", "10003") }) as OtherProfileActivity
        assertTrue(a.findViewById<TextView>(R.id.tvName).text.toString(), waitFor { a.findViewById<TextView>(R.id.tvName).text.toString() == "Bob" })
        val follows = CloudTables.table("follows")
        fun following() = follows.any { it["followerId"] == "10001" && it["followeeId"] == "10003" }
        assertTrue(!following())
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        a.findViewById<android.view.View>(R.id.btnFollow).performClick()
        assertTrue(waitFor { following() })
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
    }
}
