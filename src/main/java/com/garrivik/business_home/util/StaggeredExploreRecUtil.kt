/*
 * Reports exposure tracking events for items of a staggered grid that stay on screen for a given
 * fraction of their area. startExplore starts one polling coroutine per pageId on the owner's
 * lifecycle scope. On each tick, visiblePositions measures which adapter positions are visible
 * enough, and expose sends events only for model and collection ids not yet recorded for that
 * page. The id maps and the mutex are shared by every page. Calling startExplore again for the
 * same pageId cancels that page's loop and clears its lists.
 */
package com.garrivik.business_home.util

import android.graphics.Rect
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrivik.business_home.adapter.HomeRecommendAdapter
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.track.SZTrack
import com.garrivik.track.TrackEventName
import com.garrivik.track.TrackEventType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object StaggeredExploreRecUtil {
    private const val TAG = "StaggeredExploreRecUtil"
    /**
     * Model ids already reported, keyed by pageId. expose replaces a page's list with a new copy
     * rather than appending to it.
     */
    val exploredMap : MutableMap<String, MutableList<String>> = mutableMapOf()
    val exploredColMap : MutableMap<String, MutableList<String>> = mutableMapOf()
    /**
     * Serializes expose calls across all running page loops, so the read-filter-replace of the
     * maps is not interleaved.
     */
    val mutex = Mutex()
    /**
     * Holds one polling job per pageId. Callers that keep the default empty pageId share a single
     * slot.
     */
    private val jobMap : MutableMap<String, Job> = mutableMapOf()
    fun startExplore(
        owner: LifecycleOwner,
        adapter: HomeRecommendAdapter,
        recyclerView: RecyclerView,
        percent: Float = 0.5F,
        interval: Long = 500,
        pageId: String = "", modelId: String = "model_list"
    ) {
        // Cancelling the old loop and clearing the page's lists lets a restarted page report every
        // item again.
        jobMap[pageId]?.cancel()
        exploredMap[pageId]?.clear()
        exploredColMap[pageId]?.clear()
        // Holds the previous tick's positions. It is local to this loop only.
        val helper = ItemVisibilityHelper()
        jobMap[pageId] = owner.lifecycleScope.launch(Dispatchers.Main) {
            while (isActive) {
                delay(interval)
                try {
                    val curPositions = visiblePositions(recyclerView,percent)
                    // A position is exposed only when it was seen on two consecutive ticks, except
                    // when the last tick saw nothing or the list is unchanged. For example, last
                    // [3,4,5] and current [4,5,6] expose [4,5], and 6 waits for the next tick.
                    if(helper.lastPositions.isEmpty() || helper.lastPositions == curPositions) {
                        mutex.withLock {
                            expose(adapter, curPositions,pageId,modelId)
                        }
                    } else {
                        val positions = helper.lastPositions.intersect(curPositions).toMutableList()
                        mutex.withLock {
                            expose(adapter,positions,pageId,modelId)
                        }
                    }
                    // Stored after both branches, so the next tick always compares against this
                    // tick's full list.
                    helper.lastPositions = curPositions
                } catch (e: Exception) {
                    // Skip this round and try again after the next interval
                }
            }
        }
    }

    private fun visiblePositions(view: RecyclerView, space: Float) : MutableList<Int>{
        // This cast throws for any other layout manager, and startExplore's catch then skips the
        // tick.
        val layoutManager = view.layoutManager as StaggeredGridLayoutManager
        val lastVisiblePositions = IntArray(layoutManager.spanCount)
        layoutManager.findFirstVisibleItemPositions(lastVisiblePositions)
        val lastVisibleItemPositionStart = IntArray(layoutManager.spanCount)
        layoutManager.findLastVisibleItemPositions(lastVisibleItemPositionStart)
        val lastVisibleItemPosition = lastVisibleItemPositionStart.maxOrNull() ?: 0
        // Scans from the smallest first-visible position to the largest last-visible position
        // across all spans. For example, firsts [4,6] and lasts [9,11] give 4..11, since spans do
        // not line up.
        val firstVisibleItemPosition = lastVisiblePositions.minOrNull() ?: 0
        val positions = mutableListOf<Int>()
        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            val itemView = layoutManager.findViewByPosition(i)
            if(itemView != null) {
                val visibleRect = Rect()
                // The call returns false when no part of the view is on screen.
                if(itemView.getLocalVisibleRect(visibleRect)) {
                    val visualArea = visibleRect.width() * visibleRect.height()
                    val totalArea = itemView.measuredWidth * itemView.measuredHeight
                    // With a 300x400 item (area 120000) and 300x200 visible (area 60000) at 0.5,
                    // the item counts, because 60000 is at least 60000.
                    if (visualArea >= (totalArea * space))
                        positions.add(i)
                }
            }
        }
        return positions
    }

    private fun expose(adapter: HomeRecommendAdapter, positions: MutableList<Int>, pageId: String, modelId: String){
        val modelItems = mutableListOf<Pair<String,SZModelEntity>>()
        val colItems = mutableListOf<Pair<String,Collection>>()
        positions.forEach {
            val item = adapter.getItem(it)
            // Only "model" and "collection" items are tracked. Models with an empty id are
            // skipped.
            if (TextUtils.equals(item.itemType, "model")) {
                val data = item.itemData as? SZModelEntity
                if (data != null && data.modelId.isNotEmpty()) {
                    modelItems.add(Pair(data.modelId, data))
                }
            } else if (TextUtils.equals(item.itemType, "collection")) {
                val data = item.itemData as? Collection
                if (data != null) {
                    colItems.add(Pair(data.id, data))
                }
            }
        }

        if(modelItems.isNotEmpty()) {
            val exploredList = exploredMap[pageId] ?: mutableListOf()
            // Drops ids already reported for this page.
            val exposeModels = modelItems.filterNot { exploredList.contains(it.first) }
            if(exposeModels.isNotEmpty()) {
                val mapList = (exploredMap[pageId] ?: emptyList()).toMutableList()
                mapList.addAll(exposeModels.map { it.first })
                exploredMap[pageId] = mapList
                // The request id comes from the first new model. If it is null or empty,
                // SZUtil.getCurReqId is used. One event carries all new ids, with expIds matched
                // by index and nulls sent as "".
                var reqId = exposeModels.first().second.reqId ?: ""
                if(reqId.isEmpty()) {
                    reqId = SZUtil.getCurReqId()
                }
                SZTrack.getInstance().Builder().track().eventType(TrackEventType.EVENT_TYPE_ACTION)
                    .eventName(TrackEventName.EVENT_NAME_EXPOSE).pageId(pageId).moduleId(modelId)
                    .objectType("model")
                    .objectId(exposeModels.map { it.first })
                    .reqId(reqId)
                    .expIds(exposeModels.map { it.second.expIds ?: "" })
                    .emit()
            }
        }

        if(colItems.isNotEmpty()) {
            val exploredList = exploredColMap[pageId] ?: mutableListOf()
            val exposeCols = colItems.filterNot { exploredList.contains(it.first) }
            if(exposeCols.isNotEmpty()) {
                val mapList = (exploredColMap[pageId] ?: emptyList()).toMutableList()
                mapList.addAll(exposeCols.map { it.first })
                exploredColMap[pageId] = mapList
                var reqId = exposeCols.first().second.reqId ?: ""
                if(reqId.isEmpty()) {
                    reqId = SZUtil.getCurReqId()
                }
                // Collections are reported as objectType "album" and carry no expIds.
                SZTrack.getInstance().Builder().track().eventType(TrackEventType.EVENT_TYPE_ACTION)
                    .eventName(TrackEventName.EVENT_EXPOSURE_ALBUM).pageId(pageId).moduleId(modelId)
                    .objectType("album")
                    .objectId(exposeCols.map { it.first }).reqId(reqId)
                    .emit()
            }
        }
    }
}
