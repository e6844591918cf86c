package com.garrivik.business_profile

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garrivik.business_profile.activity.mall.MallActivity
import com.garrivik.business_profile.activity.mall.MallAddressManagerActivity
import com.garrivik.business_profile.activity.score.ScoreTaskActivity
import com.garrivik.business_profile.fragment.mall.MallProductListFragment
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_service.StandIn
import com.garrivik.lib_service.event.OpenSignEvent
import com.garrivik.router.BusinessRoute
import com.garrivik.stubserver.CloudTables
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MallPointsJobsTest {

    @After fun tearDown() { stopKoin() }

    private fun signedIn() {
        Launcher.pointAtStandIns()
        StandIn.signIn()
    }

    /** As StandIn.await, but moves the main looper's clock on too, so posted delays and animations run. */
    private fun awaitTicking(seconds: Int = 15, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun demo() = CloudTables.table("users").first { it["email"] == "demo@example.com" }

    @Test
    fun p9_mallShowsSiteCategoriesAndProducts() {
        signedIn()
        val a = Launcher.open(BusinessRoute.ProfileRoute.MALL, seconds = 6) as MallActivity
        assertTrue("categories from the stand-in", StandIn.await { a.categories.isNotEmpty() })
        assertTrue("a product page", StandIn.await { a.supportFragmentManager.fragments.any { it is MallProductListFragment } })
        val list = a.supportFragmentManager.fragments.filterIsInstance<MallProductListFragment>().first()
        assertTrue("products from the stand-in", StandIn.await { (list.recyclerView().adapter?.itemCount ?: 0) > 0 })
    }

    @Test
    fun p10_addressBookAddsAddressAndRefusesEmptyPhone() {
        signedIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MallAddressManagerActivity::class.java)
            .putExtra("websiteId", 1).putExtra("websiteCode", "US")
        val a = Robolectric.buildActivity(MallAddressManagerActivity::class.java, intent).setup().get()
        awaitTicking(3) { false }
        a.findViewById<TextView>(R.id.btnAdd).performClick()
        Launcher.follow(1)
        fun et(id: Int) = a.window.decorView.findViewById<TextView>(id)
        et(R.id.etFirstName).text = "Ada"
        et(R.id.etLastName).text = "Lovelace"
        et(R.id.etAddress).text = "1 Main St"
        et(R.id.etCity).text = "Springfield"
        et(R.id.tvState).text = "California"
        et(R.id.etZipCode).text = "90001"
        if (et(R.id.tvCountry).text.isNullOrEmpty()) et(R.id.tvCountry).text = "United States"
        et(R.id.tvSave).performClick()
        Launcher.follow(2)
        assertTrue("empty phone refused", CloudTables.table("addresses").isEmpty())
        (et(R.id.etPhone) as EditText).setText("5551234")
        et(R.id.tvSave).performClick()
        assertTrue("address stored", StandIn.await { CloudTables.table("addresses").isNotEmpty() })
        val stored = CloudTables.table("addresses").first()
        assertEquals("+1 5551234", stored["phone"])
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue("list shows it", awaitTicking { (rv.adapter?.itemCount ?: 0) == 1 })
    }

    @Test
    fun p7_checkInRaisesPoints() {
        signedIn()
        val before = (demo()["points"] as Number).toInt()
        Launcher.open(BusinessRoute.ProfileRoute.SCORE_TASK, seconds = 3) as ScoreTaskActivity
        EventBus.getDefault().post(OpenSignEvent())
        assertTrue("points raised", StandIn.await { (demo()["points"] as Number).toInt() > before })
    }
}
