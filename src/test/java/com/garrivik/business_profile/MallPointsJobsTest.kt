/*
 * Runs the mall and points screens end to end against StubServers: categories and products, the
 * address book, check-in points with history and rules, redeeming a benefit, listing and
 * cancelling orders, bounding cart quantities and showing order states. Each test signs in, seeds
 * or reads CloudTables directly, then drives the real screens through Launcher and waits with
 * StandIn.await or awaitTicking. awaitTicking moves the main looper's clock, so posted delays run;
 * a tick of a second or more comes before several taps so the debounced click guard accepts them.
 * Assertions check both what reached the tables and what the screens show.
 */
package com.garrivik.business_profile

import android.content.Intent
import com.garrivik.flashstudio.Launcher.views
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garrivik.business_profile.activity.mall.MallActivity
import com.garrivik.business_profile.activity.ScoreActivity
import com.garrivik.business_profile.activity.WebActivity
import com.garrivik.business_profile.activity.mall.MallAddressManagerActivity
import com.garrivik.business_profile.activity.mall.MallDetailActivity
import com.garrivik.business_profile.activity.mall.MallOrderActivity
import com.garrivik.business_profile.activity.mall.MallOrderDetailActivity
import com.garrivik.business_profile.adapter.mall.MallOrderAdapter
import com.garrivik.business_profile.adapter.point.PointBenefitAdapter
import com.garrivik.business_profile.fragment.point.PointBenefitFragment
import com.garrivik.business_profile.activity.score.ScoreRecordActivity
import com.garrivik.business_profile.activity.score.ScoreRuleActivity
import com.garrivik.business_profile.activity.score.ScoreTaskActivity
import unnamed.serverData
import com.garrivik.business_profile.fragment.mall.MallProductListFragment
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_service.StandIn
import com.garrivik.lib_service.event.OpenSignEvent
import com.garrivik.router.BusinessRoute
import com.garrivik.stubserver.CloudTables
import com.garrivik.stubserver.StubServers
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MallPointsJobsTest {

    /** Lets the debounced-click guard (ClickUtils, global) re-open before the next test. */
    @After fun tearDown() {
        // One second of looper time comes before Launcher.end closes the screens and stopKoin
        // drops the global context.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        Launcher.end(); stopKoin()
    }

    private fun signedIn() {
        Launcher.pointAtStandIns()
        StandIn.signIn()
    }

    /** As StandIn.await, but moves the main looper's clock on too, so posted delays and animations run. */
    private fun awaitTicking(seconds: Int = 15, done: () -> Boolean): Boolean {
        // Wall-clock deadline: each round moves the looper 100 ms, checks done, then sleeps 50 ms
        // so work on other threads can land; at most about 300 rounds in 15 s, and a timeout
        // returns false rather than throwing.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /**
     * The demo user's row, read fresh on each call; first throws NoSuchElementException if no user
     * has that email.
     */
    private fun demo() = CloudTables.table("users").first { it["email"] == "demo@example.com" }

    @Test
    fun p9_mallShowsSiteCategoriesAndProducts() {
        signedIn()
        val a = Launcher.open(BusinessRoute.ProfileRoute.MALL, seconds = 6) as MallActivity
        assertTrue("categories from the stand-in", StandIn.await { a.categories.isNotEmpty() })
        assertTrue("a product page", StandIn.await { a.supportFragmentManager.fragments.any { it is MallProductListFragment } })
        val list = a.supportFragmentManager.fragments.filterIsInstance<MallProductListFragment>().first()
        assertTrue("products from the stand-in", StandIn.await { (list.recyclerView().adapter?.itemCount ?: 0) > 0 })
        // each category's page shows its own products, the page kept offscreen too
        a.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager2).currentItem = 1
        // Finds a page's fragment by its category argument and maps its adapter items to handles;
        // null while that page has not been created.
        fun shown(category: String) = a.supportFragmentManager.fragments.filterIsInstance<MallProductListFragment>()
            .firstOrNull { it.arguments?.getString("category") == category }
            ?.let { (it.recyclerView().adapter as com.garrivik.business_profile.adapter.mall.MallProductAdapter).items.map { p -> p.handle } }
        // Polled with awaitTicking so the pager's posted work runs after the page switch.
        assertTrue("accessories page", awaitTicking { shown("accessory") == listOf("nozzle-kit") })
        // Checked once without waiting: the filament page was already loaded before the switch.
        assertEquals(listOf("pla-basic", "petg-pro"), shown("filament"))
    }

    @Test
    fun p10_addressBookAddsAddressAndRefusesEmptyPhone() {
        signedIn()
        // Started directly rather than by route, with websiteId 1 and websiteCode US in the
        // intent.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MallAddressManagerActivity::class.java)
            .putExtra("websiteId", 1).putExtra("websiteCode", "US")
        val a = Robolectric.buildActivity(MallAddressManagerActivity::class.java, intent).setup().get()
        // A condition that is never true just runs the looper for 3 s, so the screen's first loads
        // finish before the tap.
        awaitTicking(3) { false }
        a.findViewById<TextView>(R.id.btnAdd).performClick()
        Launcher.follow(1)
        // The address form opens over the screen, so its fields are found through the window's
        // decor view.
        fun et(id: Int) = a.window.decorView.findViewById<TextView>(id)
        et(R.id.etFirstName).text = "Ada"
        et(R.id.etLastName).text = "Lovelace"
        et(R.id.etAddress).text = "1 Main St"
        et(R.id.etCity).text = "Springfield"
        et(R.id.tvState).text = "California"
        et(R.id.etZipCode).text = "90001"
        // Country is filled in only when the form left it empty.
        if (et(R.id.tvCountry).text.isNullOrEmpty()) et(R.id.tvCountry).text = "United States"
        et(R.id.tvSave).performClick()
        Launcher.follow(2)
        // Checked straight after the save, with no wait: with no phone, nothing may reach the
        // addresses table.
        assertTrue("empty phone refused", CloudTables.table("addresses").isEmpty())
        (et(R.id.etPhone) as EditText).setText("5551234")
        et(R.id.tvSave).performClick()
        assertTrue("address stored", StandIn.await { CloudTables.table("addresses").isNotEmpty() })
        val stored = CloudTables.table("addresses").first()
        // The stored phone carries +1 and a space before the typed digits.
        assertEquals("+1 5551234", stored["phone"])
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue("list shows it", awaitTicking { (rv.adapter?.itemCount ?: 0) == 1 })
        // an edit shows the new street
        awaitTicking(1) { false }
        // Opens the edit form from the first row after a tick of looper time.
        row(rv).findViewById<View>(R.id.ivEdit).performClick()
        Launcher.follow(1)
        // views walks the decor view's tree in order, so last picks the edit form's field over any
        // earlier view with the same id.
        views(a.window.decorView).last { it.id == R.id.etAddress }.let { (it as TextView).text = "2 Oak Ave" }
        views(a.window.decorView).last { it.id == R.id.tvSave }.performClick()
        // The first address row must change in place rather than a second row being added.
        assertTrue("street stored", StandIn.await { CloudTables.table("addresses").first()["address1"] == "2 Oak Ave" })
        assertTrue("list shows the new street", awaitTicking { row(rv).findViewById<TextView>(R.id.tvAddress).text.contains("2 Oak Ave") })
    }

    @Test
    fun p7_checkInRaisesPointsAndTheTaskScreenOpensHistoryAndRules() {
        signedIn()
        // Points are read before the check-in for comparison; Number covers whichever integer type
        // the table holds.
        val before = (demo()["points"] as Number).toInt()
        val task = Launcher.open(BusinessRoute.ProfileRoute.SCORE_TASK, seconds = 3) as ScoreTaskActivity
        // The check-in starts when OpenSignEvent is posted on the default EventBus while the task
        // screen is open.
        EventBus.getDefault().post(OpenSignEvent())
        assertTrue("points raised", StandIn.await { (demo()["points"] as Number).toInt() > before })
        awaitTicking(1) { false }
        // iv_right opens the point history; Launcher.follow lets the new screen start, and
        // reached.last() is that screen.
        task.findViewById<View>(com.garrivik.lib_common.R.id.iv_right).performClick()
        Launcher.follow(2)
        val history = Launcher.reached.last() as ScoreRecordActivity
        val rv = history.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter's own list is kept and polled, as it fills in only after the history request
        // answers.
        val list = (rv.adapter as com.garrivik.business_profile.adapter.point.PointHistoryAdapter).list
        assertTrue("history lists the check-in", awaitTicking { list.any { it.description == "Daily check-in" && it.amount > 0 } })
        // shown as points earned
        val checkIn = list.first { it.description == "Daily check-in" }
        // The check-in's row shows its amount with a plus sign: amount 5 reads +5.
        assertEquals("+${checkIn.amount}", row(rv, list.indexOf(checkIn)).findViewById<TextView>(R.id.tvScore).text.toString())
        // the rows the stand-in answers for the screen's own request are the rows it lists (an empty answer shows a placeholder of zeros)
        val answered = kotlinx.coroutines.runBlocking { org.koin.core.context.GlobalContext.get().get<com.garrivik.lib_service.http.CommonService>()
            .getPointHistoryList(java.util.Locale.getDefault().language, "all", 1).serverData() as com.garrivik.lib_common.net.model.DataResult.Success }.data.data?.result.orEmpty()
        // Rows with id 0 are the zero placeholder, so they are dropped before the ids are compared
        // in order.
        assertEquals(answered.map { it.id }, list.filter { it.id != 0 }.map { it.id })
        awaitTicking(1) { false }
        // iv_right2 on the same title bar opens the rules screen.
        task.findViewById<View>(com.garrivik.lib_common.R.id.iv_right2).performClick()
        Launcher.follow(2)
        assertTrue(Launcher.reached.last() is ScoreRuleActivity)
    }

    /** The row view at [pos] of a list, laid out as the screen would. */
    private fun row(rv: RecyclerView, pos: Int = 0): View {
        // Measure and layout at 1080 × 1920 make the list bind its rows; a position that is not
        // laid out has no view holder, and !! then fails the test.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    @Test
    fun p8_benefitOpensShopifyStoreAfterConsent() {
        signedIn()
        // The benefit list is read from the PointBenefitFragment inside the score screen.
        val a = Launcher.open(BusinessRoute.ProfileRoute.SCORE, seconds = 3) as ScoreActivity
        val f = a.supportFragmentManager.fragments.filterIsInstance<PointBenefitFragment>().first()
        val rv = f.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue("benefits from the stand-in", awaitTicking { (rv.adapter as PointBenefitAdapter).list.isNotEmpty() })
        // Tapping the first benefit asks for consent; tvSure gives it, and follow(3) lets the web
        // screen start.
        row(rv).performClick()
        Launcher.idle()
        a.window.decorView.findViewById<View>(R.id.tvSure).performClick()
        Launcher.follow(3)
        val web = Launcher.reached.last() as WebActivity
        // the seeded benefit's redirect, a page the stand-in serves
        assertEquals(StubServers.baseUrl() + "/stub-page/coupons/account/login/multipass/mp-10001?utm_source=APP&utm_medium=Refferal&utm_campaign=FFapp&utm_id=FlashMaker",
            web.intent.getStringExtra("url"))
    }

    @Test
    fun p11_orderListDetailAndCancel() {
        signedIn()
        // Seeded before the list opens, so its first load includes order 9001 as PENDING.
        CloudTables.table("orders").add(order(9001L, "PENDING"))
        val list = Launcher.open(BusinessRoute.ProfileRoute.MALL_ORDER, Bundle().apply { putInt("param", 1) }) as MallOrderActivity
        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = rv.adapter as MallOrderAdapter
        assertTrue("orders from the stand-in", awaitTicking { adapter.items.any { it.shopify_order_id == 9001L } })
        // Taps order 9001's row wherever the list places it.
        row(rv, adapter.items.indexOfFirst { it.shopify_order_id == 9001L }).performClick()
        Launcher.follow(2)
        val d = Launcher.reached.last() as MallOrderDetailActivity
        val cancel = d.findViewById<TextView>(R.id.btnCancelOrder)
        assertTrue("a pending order can be cancelled", awaitTicking { cancel.visibility == View.VISIBLE })
        // The line item's quantity of 2 shows as x2.
        assertEquals("x2", d.findViewById<ViewGroup>(R.id.llProducts).getChildAt(0).findViewById<TextView>(R.id.tvQty).text.toString())
        // A second of looper time lets the debounced click guard accept the cancel tap.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        cancel.performClick()
        Launcher.idle()
        // Confirming voids the order on the server (financial_status VOIDED), after which the
        // detail hides its cancel button.
        d.window.decorView.findViewById<View>(com.garrivik.lib_common.R.id.tvConfirm).performClick()
        assertTrue("order cancelled", StandIn.await { CloudTables.table("orders").first { it["shopify_order_id"] == 9001L }["financial_status"] == "VOIDED" })
        assertTrue("cancel offered no more", awaitTicking { cancel.visibility == View.GONE })
    }

    @Test
    fun cartQuantity_minusOffAtOne_plusOffAtStock_typedZeroAddsOne() {
        signedIn()
        // Opens product pla-basic on website 1 (US); two seconds of ticking let it load before the
        // add-to-cart tap.
        val d = Launcher.open(BusinessRoute.ProfileRoute.MALL_DETAIL, Bundle().apply {
            putString("handle", "pla-basic"); putInt("websiteId", 1); putString("websiteCode", "US") }) as MallDetailActivity
        awaitTicking(2) { false }
        d.findViewById<View>(R.id.btnAddToCart).performClick()
        Launcher.idle()
        val root = d.window.decorView
        // the popup is added over the screen, so its views come last
        fun popup(id: Int) = views(root).last { it.id == id }
        val qty = popup(R.id.tvQty) as EditText
        assertFalse("minus off at one", popup(R.id.tvMinus).isEnabled)
        // Typing 50, the stock, turns plus off; typing 0 then confirming must still add one item.
        qty.setText("50")
        assertFalse("plus off at the stock of 50", popup(R.id.tvPlus).isEnabled)
        qty.setText("0")
        awaitTicking(1) { false } // past the debounce of the add-to-cart tap
        popup(R.id.btnConfirm).performClick()
        assertTrue("one added to the cart", StandIn.await {
            // Flattens user 10001's carts to their items; passes once any item has a sku starting
            // with 70001 and quantity 1.
            CloudTables.table("carts").filter { it["userId"] == "10001" }.flatMap { it["items"] as List<*> }.map { it as Map<*, *> }
                .any { it["sku_id"].toString().startsWith("70001") && (it["quantity"] as Number).toInt() == 1 }
        })
    }

    @Test
    fun orderStates_refundedShowsRefundRowWithoutCancel_unknownFulfilmentHidden() {
        signedIn()
        // A REFUNDED order with an unknown fulfilment status and a refunded total of USD 25.00.
        CloudTables.table("orders").add(order(9002L, "REFUNDED").apply { put("fulfillment_status", "SOMETHING_NEW")
            put("total_refunded_set", mapOf("presentment_money" to mapOf("amount" to "25.00", "currency_code" to "USD"))) })
        val d = Launcher.open(BusinessRoute.ProfileRoute.MALL_ORDER_DETAIL, Bundle().apply { putInt("websiteId", 1); putLong("shopifyOrderId", 9002L) }) as MallOrderDetailActivity
        val chip = d.findViewById<TextView>(R.id.financialStatus)
        // The order number ending in #9002, the name order() gives, marks the detail as loaded.
        assertTrue("detail shown", awaitTicking { d.findViewById<TextView>(R.id.tvOrderNo).text.endsWith("#9002") })
        // the ISO creation time is shown in the short local form
        assertTrue(Regex("\\d\\d-\\d\\d \\d\\d:\\d\\d").matches(d.findViewById<TextView>(R.id.tvOrderDate).text))
        assertEquals(d.getString(com.garrivik.lib_resource.R.string.app_orca_mall_1_REFUNDED), chip.text.toString())
        val refunded = d.findViewById<View>(R.id.rowRefunded)
        assertEquals(View.VISIBLE, refunded.visibility)
        // The refund shows as a minus sign, the currency code and the amount: -USD 25.00.
        assertEquals("-USD 25.00", refunded.findViewById<TextView>(R.id.tvValue).text.toString())
        assertEquals(View.GONE, d.findViewById<View>(R.id.btnCancelOrder).visibility)
        // An unrecognised fulfilment status hides the fulfilment chip.
        assertEquals(View.GONE, d.findViewById<View>(R.id.fulfillmentStatus).visibility)
    }

    /**
     * One USD order for user 10001 on website 1: a single line item of 2 at 12.50, totalling
     * 25.00; the map is mutable so a test can add or change fields before inserting it.
     */
    private fun order(id: Long, financial: String) = mutableMapOf<String, Any?>("userId" to "10001", "website_id" to 1, "shopify_order_id" to id, "name" to "#$id",
        "created_at" to "2026-12-01T10:00:00Z", "financial_status" to financial, "fulfillment_status" to "UNFULFILLED", "cancelled_at" to null, "currency" to "USD",
        "total_price_set" to mapOf("presentment_money" to mapOf("amount" to "25.00", "currency_code" to "USD")),
        "line_items" to listOf(mapOf("name" to "PLA Basic Filament 1kg", "quantity" to 2, "sku" to "PLA-1",
            "original_unit_price_set" to mapOf("presentment_money" to mapOf("amount" to "12.50", "currency_code" to "USD")))))
}
