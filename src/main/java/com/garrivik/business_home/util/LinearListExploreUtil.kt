/*
 * Runs a repeating exposure tracker for each page. Every interval it asks a
 * LinearItemVisibleHelper which rows are visible enough and turns those rows into sku ids. It then
 * emits one exposure event for the ids not yet reported on that page. The reported ids live in
 * exploredMap keyed by pageId, and jobMap holds the running loop for each page. The mutex
 * serializes map updates across loops, and setSite changes the area sent with later events.
 */
package com.garrivik.business_home.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.adapter.detail.FilamentItemAdapter
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.track.SZTrack
import com.garrivik.track.TrackEventName
import com.garrivik.track.TrackEventType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object LinearListExploreUtil {

    private const val TAG = "LinearListExploreUtil"

    private val jobMap = mutableMapOf<String, Job>()
    private val exploredMap = mutableMapOf<String, MutableList<String>>()
    private val mutex = Mutex()
    private var currentSite = ""

    fun startExplore(
        owner: LifecycleOwner,
        adapter: FilamentItemAdapter,
        recyclerView: RecyclerView,
        percent: Float = 0.5f,
        interval: Long = 500,
        pageId: String = ""
    ) {
        // Restarting for the same page cancels its old loop and clears its reported ids, so those
        // items can be reported again.
        jobMap[pageId]?.cancel()
        exploredMap[pageId]?.clear()
        val itemVisibleHelper = LinearItemVisibleHelper()
        // The loop runs on the main thread in the owner's lifecycleScope and ends with that
        // lifecycle, and the first check happens only after one interval.
        jobMap[pageId] = owner.lifecycleScope.launch(Dispatchers.Main) {
            while (true) {
                delay(interval)
                try {
                    itemVisibleHelper.findVisibleItemsPositions(recyclerView, percent) { visibleItems ->
                        mutex.withLock {
                            var uploadItems = visibleItems.map { adapter.getItem(it).sku_id.toString() }
                            val exploredItems = (exploredMap[pageId] ?: emptyList()).toMutableList()
                            val unexploredItems = uploadItems.filter {
                                !exploredItems.contains(it)
                            }
                            // An event fires only when a new sku appears, so an unchanged screen
                            // sends nothing.
                            if (unexploredItems.isNotEmpty()) {
                                val list = (exploredMap[pageId] ?: emptyList()).toMutableList()
                                list.addAll(unexploredItems)
                                exploredMap[pageId] = list
                                // The same filter runs over the same positions as unexploredItems,
                                // so expIds lines up index by index with the ids sent as objectId.
                                val i = visibleItems.filter { !exploredItems.contains(adapter.getItem(it).sku_id.toString()) }
                                    .map { (adapter.getItem(it).exp_ids ?: "") }
                                SZTrack.instance.Builder()
                                    .track()
                                    .eventType(TrackEventType.EVENT_TYPE_ACTION)
                                    .eventName(TrackEventName.EVENT_EXPOSURE_SUPPLY)
                                    .pageId(pageId)
                                    .moduleId("supply_recommand")
                                    .objectType("supply")
                                    .objectId(unexploredItems)
                                    .extend(mapOf("area" to currentSite))
                                    .reqId(SZUtil.curReqId)
                                    .expIds(i)
                                    .emit()
                            }
                        }
                    }
                } catch (_: Exception) {

                }
            }
        }

    }

    fun setSite(currentSite: String) {
        this.currentSite = currentSite
    }
}
