package com.garrivik.business_home

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.adapter.detail.FilamentShopCarAdapter
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_service.StandIn
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.AddToCartParam
import com.garrivik.router.BusinessRoute
import com.garrivik.stubserver.CloudTables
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
class FilamentCartJobsTest {

    /**
     * Stopping Koin clears the global context that GlobalContext.get() reads, so no module state
     * carries into the next test.
     */
    @After fun tearDown() { Launcher.end(); stopKoin() }

    /**
     * Runs the call to completion on the test thread and unwraps two layers, the
     * DataResult.Success payload and then the BaseModel's data; any other result fails with a
     * ClassCastException.
     */
    private fun <T> data(call: Call<BaseModel<T>>): T = (runBlocking { call.serverData() } as DataResult.Success).data.data

    /**
     * Each poll moves the main looper's clock 200 ms so posted and delayed work runs, then checks
     * the condition; StandIn.await decides how long polling lasts.
     */
    private fun later(done: () -> Boolean) = StandIn.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); done() }

    /**
     * Quantity of the first item across all stored carts, or null when none exists.
     */
    private fun cartQuantity(): Int? =
        CloudTables.table("carts").flatMap { it["items"] as List<*> }.map { (it as Map<*, *>)["quantity"] as Int }.firstOrNull()

    @Test
    fun h16_cartQuantityRaisedThenCheckedOut() {
        Launcher.pointAtStandIns()
        StandIn.signIn()
        // the user put two spools of PLA Basic Black in the cart from a model's filaments
        data(GlobalContext.get().get<CommonService>().addFilamentToCart(
            AddToCartParam(1, mutableListOf(AddToCartParam.AddCartItem(2, 70001)))))

        val a = Launcher.open(BusinessRoute.HomeRoute.FILAMENT_SHOP_CAR, Bundle().apply {
            putInt("param", 1); putString("param1", "United States")
        })
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = rv.adapter as FilamentShopCarAdapter
        assertTrue("cart loaded", later { adapter.dataList.singleOrNull()?.quantity == 2 })
        // RecyclerView binds no rows until measured and laid out, so the list gets an exact
        // 1080x1920 size before row 0 is asked for.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvPlus).performClick()
        // One plus tap must raise the stored quantity from 2 to 3.
        assertTrue("quantity sent", later { cartQuantity() == 3 })

        a.findViewById<View>(R.id.tvBuy).performClick()
        assertTrue("order placed", later { CloudTables.table("orders").isNotEmpty() })
        val order = CloudTables.table("orders").last()
        assertEquals("PENDING", order["financial_status"])
        // The order's first line item carries the raised quantity, 3.
        assertEquals(3, ((order["line_items"] as List<*>)[0] as Map<*, *>)["quantity"])
    }
}
