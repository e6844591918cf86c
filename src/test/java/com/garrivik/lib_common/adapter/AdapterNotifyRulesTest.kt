/*
 * Checks that the app's adapters tell their RecyclerView observers about every row they add or
 * remove. Tally records what an adapter reports, and accountsFor compares the row count before a
 * change, plus the net reported inserts and removals, with the count after it. A full refresh
 * always passes. Each batch test changes several adapters through setList, addList or deleteItem
 * and compares a map of name to result with an all-true map, so a failure names every adapter that
 * misreports. The remaining tests check the position a tapped row passes after an earlier row is
 * deleted, that a recycled row drops old covers, and that the header wrapper shifts positions.
 */
package com.garrivik.lib_common.adapter

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.garrivik.business_device.adapter.DeviceAdapter
import com.garrivik.business_device.adapter.SeriesUAdapter
import com.garrivik.business_home.adapter.ModelSearchFilterAdapter
import com.garrivik.business_home.adapter.ModelSearchRankAdapter
import com.garrivik.business_home.adapter.MyCollectionAdapter as HomeCollectionAdapter
import com.garrivik.business_home.adapter.onekeyprint.CfgSetAdapter
import com.garrivik.business_profile.adapter.LogDeviceAdapter
import com.garrivik.business_profile.adapter.PrintScoreAdapter
import com.garrivik.business_profile.adapter.collection.CollectionTopAdapter
import com.garrivik.business_profile.adapter.collection.MyCollectionAdapter
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_room.entity.CollectionCoverImage
import com.garrivik.lib_service.LibTestApp
import com.garrivik.lib_service.http.resp.CfgSetParamEntity
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgScoreEntity
import com.garrivik.lib_service.http.resp.SZHotRankingModel
import com.garrivik.lib_service.http.resp.SZMaterial
import com.garrivik.lib_service.http.resp.SZSearchResultModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Adapters report their row changes so that a RecyclerView's count stays in step with their data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LibTestApp::class)
class AdapterNotifyRulesTest {

    /**
     * Koin's global context is stopped after each test, so none carries over to the next.
     */
    @After fun tearDown() { stopKoin() }

    /** Records what an adapter reports: a full refresh, and each insert and removal. */
    private class Tally : RecyclerView.AdapterDataObserver() {
        /**
         * Set by a full refresh, after which RecyclerView reads every row again, so any new count
         * is accounted for.
         */
        var full = false
        /**
         * Inserted rows minus removed ones; range changes and moves leave the size unchanged and
         * are not counted. Inserts of 1 and 2 rows followed by a removal of 1 give 2.
         */
        var net = 0
        val events = mutableListOf<String>()
        override fun onChanged() { full = true }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { net += itemCount; events += "insert $positionStart $itemCount" }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { net -= itemCount; events += "remove $positionStart $itemCount" }
    }

    /** Whether what [adapter] reports while [change] runs accounts for the change in its itemCount. */
    private fun <A : RecyclerView.Adapter<*>> accountsFor(adapter: A, change: A.() -> Unit): Boolean {
        // For SeriesUAdapter going from 1 row to 4: an insert of 3 rows gives 1 + 3 = 4 and
        // passes, while reporting only a range change gives 1 + 0, which is not 4, and fails.
        val before = adapter.itemCount
        val tally = Tally().also { adapter.registerAdapterDataObserver(it) }
        adapter.change()
        return tally.full || before + tally.net == adapter.itemCount
    }

    /**
     * Only the cover list varies between calls; a null list gives a collection with no covers.
     */
    private fun collection(covers: List<String>?) = Collection("1", "pins", null, covers?.map { CollectionCoverImage(1f, it) },
        false, false, 1, 0, 0, 0, 0, false, "10001", "demo", null, false, false, "", "", 1)

    @Test fun setListWithAnotherSizeReportsTheRowsAddedOrRemoved() {
        val rank = SZHotRankingModel.Item(listOf("benchy"), "hot", "hot", "1")
        val attribute = SZSearchResultModel.Attribute("license", emptyList(), "License", "single")
        val cfg = CfgSetParamEntity("Plate", "Textured", "1")
        val reported = mapOf(
            "SeriesUAdapter" to accountsFor(SeriesUAdapter(mutableListOf(SZMaterial())) {}) { setList(List(4) { SZMaterial() }) },
            "ModelSearchFilterAdapter" to accountsFor(ModelSearchFilterAdapter(mutableListOf(), null)) { setList(mutableListOf(attribute, attribute)) },
            "ModelSearchRankAdapter" to accountsFor(ModelSearchRankAdapter(mutableListOf(rank, rank, rank)) { _, _ -> }) { setList(mutableListOf(rank)) },
            "CfgSetAdapter" to accountsFor(CfgSetAdapter(mutableListOf()) {}) { setList(listOf(cfg, cfg)) },
        )
        // Comparing whole maps makes the failure message show every adapter that came out false,
        // not only the first one.
        assertEquals(reported.mapValues { true }, reported)
    }

    /**
     * Where an adapter shows a placeholder row for an empty list, its count goes from 1 to 3 here,
     * so it must report the placeholder removed as well as the three rows added, for example
     * remove 0 1 and insert 0 3: 1 - 1 + 3 = 3.
     */
    @Test fun addListToAnEmptyListReportsThePlaceholderRowGone() {
        val score = PrintCfgScoreEntity(1.0, "M1", "1", "", "2", "Benchy", 0, emptyList(), 1, "3", "Fine", 60, null)
        val reported = mapOf(
            "LogDeviceAdapter" to accountsFor(LogDeviceAdapter(mutableListOf())) { addList(List(3) { DeviceEntity() }) },
            "PrintScoreAdapter" to accountsFor(PrintScoreAdapter(mutableListOf(), { _, _ -> }, { _, _ -> }, { _, _ -> })) { addList(List(3) { score }) },
            "CollectionTopAdapter" to accountsFor(CollectionTopAdapter(mutableListOf())) { addList(List(3) { collection(null) }) },
            "home MyCollectionAdapter" to accountsFor(HomeCollectionAdapter(mutableListOf()).apply { setList(emptyList()) }) { addList(List(3) { collection(null) }) },
            "MyCollectionAdapter" to accountsFor(MyCollectionAdapter(mutableListOf())) { addList(List(3) { collection(null) }) },
        )
        assertEquals(reported.mapValues { true }, reported)
    }

    /**
     * If the last row is replaced by a placeholder, the count stays at 1, so a removal alone (1 -
     * 1 = 0) fails; the removal has to come with an insert, or a full refresh has to be reported.
     */
    @Test fun deletingTheLastRowReportsThePlaceholderInItsPlace() {
        val score = PrintCfgScoreEntity(1.0, "M1", "1", "", "2", "Benchy", 0, emptyList(), 1, "3", "Fine", 60, null)
        assertTrue(accountsFor(PrintScoreAdapter(mutableListOf(score), { _, _ -> }, { _, _ -> }, { _, _ -> })) { deleteItem(0) })
    }

    @Test fun aRowTappedAfterAnEarlierRowWasDeletedPassesItsCurrentPosition() {
        val scores = List(3) { PrintCfgScoreEntity(1.0, "M1", "$it", "", "2", "Benchy", 0, emptyList(), 1, "3", "Fine", 60, null) }
        val tapped = mutableListOf<Int>()
        val adapter = PrintScoreAdapter(scores.toMutableList(), { _, _ -> }, { _, i -> tapped += i }, { _, i -> tapped += i })
        // 1 shl 30 is View.MeasureSpec.EXACTLY, so the list is measured at exactly 1080 by 1920
        // and lays out holders for all three rows.
        val rv = RecyclerView(ApplicationProvider.getApplicationContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            measure(1080 or (1 shl 30), 1920 or (1 shl 30)); layout(0, 0, 1080, 1920)
        }
        // This holder is bound at position 2; after row 0 is deleted it sits at position 1, so
        // both listeners must read the holder's current position rather than the position it was
        // bound at, giving [1, 1] and not [2, 2].
        val last = rv.findViewHolderForAdapterPosition(2) as PrintScoreAdapter.Vh
        adapter.deleteItem(0)
        // the debounced listeners are run straight, past ClickUtils' global tap guard
        listOf(last.binding.tvDelete, last.binding.tvComment).forEach { (shadowOf(it).onClickListener as ClickUtils.OnDebouncingClickListener).onDebouncingClick(it) }
        assertEquals(listOf(1, 1), tapped)
    }

    /**
     * One holder is created and bound three times, with three covers, then one, then none. shown()
     * reads the request Glide has set on each image view and searches its text for the cover
     * names.
     */
    @Test fun aRecycledCollectionRowKeepsNoEarlierCovers() {
        val adapter = CollectionTopAdapter(mutableListOf(collection(listOf("cover-a", "cover-b", "cover-c"))))
        val holder = adapter.onCreateViewHolder(FrameLayout(ApplicationProvider.getApplicationContext()), 1) as CollectionTopAdapter.ViewHolder
        fun shown() = holder.binding.run { listOf(sivOne, sivTwo, sivThree) }.map { DrawableImageViewTarget(it).request.toString() }
        adapter.onBindViewHolder(holder, 0)
        // After the rebind with one cover, the second and third slots must no longer point at
        // cover-b or cover-c.
        adapter.setList(listOf(collection(listOf("cover-d"))))
        adapter.onBindViewHolder(holder, 0)
        assertTrue(shown().toString(), shown()[0].contains("cover-d") && shown().none { it.contains("cover-b") || it.contains("cover-c") })
        adapter.setList(listOf(collection(null)))
        adapter.onBindViewHolder(holder, 0)
        assertTrue(shown().toString(), shown().none { it.contains("cover") })
    }

    /**
     * The inner adapter holds one device at position 0 and gets a second at position 1; the
     * wrapper puts its one header first, so the same insert must reach its observers as position
     * 2.
     */
    @Test fun aChangeInTheWrappedAdapterReachesTheWrapperPastItsHeaders() {
        val devices = DeviceAdapter(mutableListOf(DeviceEntity()), {}, {})
        val wrapper = AdapterWrapper(devices)
        wrapper.addHeaderView(View(ApplicationProvider.getApplicationContext()))
        val tally = Tally().also { wrapper.registerAdapterDataObserver(it) }
        devices.addList(listOf(DeviceEntity()))
        assertEquals(listOf("insert 2 1"), tally.events)
    }
}
