/*
 * Reports exposure events for items in a staggered-grid RecyclerView, polling on the main thread
 * while the owner's lifecycle scope is alive. Each poll collects positions whose on-screen area
 * reaches a fraction of the item's measured size, and keeps only those also seen on the previous
 * poll. It maps them to adapter model ids and emits a track event for ids not yet reported for
 * that page. The job and the reported ids are kept per pageId, and calling startExplore again for
 * the same page replaces its polling loop.
 */
package com.garrivik.business_home.util

import android.graphics.Rect
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrivik.business_home.adapter.HomeModelAdapter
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

object StaggeredExploreUtil {
    private const val TAG = "StaggeredExploreUtil"
    /**
     * One polling job per pageId; a new start for the same page cancels the old one.
     */
    private val jobMap = mutableMapOf<String, Job>()
    /**
     * Model ids already reported per pageId, so each id is sent once until the page restarts.
     */
    internal val exploredMap = mutableMapOf<String, MutableList<String>>()
    internal val mutex = Mutex()
    fun startExplore(
        owner: LifecycleOwner,
        adapter: HomeModelAdapter,
        recyclerView: RecyclerView,
        percent: Float = 0.5f,
        interval: Long = 500,
        pageId: String = "",
        modelId: String = "model_list"
    ) {
        // Restarting clears the page's reported ids, so visible items are reported again.
        jobMap[pageId]?.cancel()
        exploredMap[pageId]?.clear()
        val itemVisibilityHelper = ItemVisibilityHelper()
        val isRelateRecommend = modelId == "model_relate_recommand"
        jobMap[pageId] = owner.lifecycleScope.launch(Dispatchers.Main) {
            while (isActive) {
                delay(interval)
                try {
                    val staggered = recyclerView.layoutManager as StaggeredGridLayoutManager
                    // Spans report separate positions; taking the min of firsts and max of lasts
                    // covers every span.
                    val firstPos =
                        staggered.findFirstVisibleItemPositions(IntArray(staggered.spanCount)).minOrNull() ?: 0
                    val lastPos =
                        staggered.findLastVisibleItemPositions(IntArray(staggered.spanCount)).maxOrNull() ?: 0
                    // 当前可见的item position集合
                    val newPositions = mutableListOf<Int>()
                    for (i in firstPos..lastPos) {
                        val view = staggered.findViewByPosition(i)
                        if (view != null) {
                            val rect = Rect()
                            if (view.getLocalVisibleRect(rect)) {
                                val square = rect.width() * rect.height()
                                // Example: a 400x300 item at percent 0.5 needs at least 60000
                                // visible pixels, such as 400x150.
                                if (square >= (view.measuredWidth * view.measuredHeight * percent)) {
                                    newPositions.add(i)
                                }
                            }
                        }
                    }
                    // 与上次滑动记录取交集
                    var positions = newPositions
                    // Example: last [2,3,4], new [3,4,5] gives [3,4], and 5 waits for the next
                    // poll. On the first poll, or when nothing changed, new positions are used as
                    // they are.
                    if (itemVisibilityHelper.lastPositions.isNotEmpty() &&
                        itemVisibilityHelper.lastPositions != newPositions
                    ) {
                        positions =
                            itemVisibilityHelper.lastPositions.intersect(newPositions).toMutableList()
                    }

                    // Reading and updating exploredMap happens under the shared mutex.
                    mutex.withLock {
                        // "model_relate_recommand"的0-3位置不埋点，item下标需减4
                        positions =
                            if (isRelateRecommend) positions.filter { it > 3 }.toMutableList() else positions
                        val modelIds = positions.map {
                            adapter.getItem(if (isRelateRecommend) it - 4 else it).modelId
                        }
                        val exploredIds = (exploredMap[pageId] ?: emptyList()).toMutableList()
                        val newModelIds = modelIds.filter { !exploredIds.contains(it) }
                        if (newModelIds.isNotEmpty()) {
                            val allExploredIds = (exploredMap[pageId] ?: emptyList()).toMutableList()
                            allExploredIds.addAll(newModelIds)
                            exploredMap[pageId] = allExploredIds
                            // Filtered by the same rule as newModelIds, so expIds stay in step
                            // with the reported ids.
                            val expIds = positions.filterIndexed { index, _ -> !exploredIds.contains(modelIds[index]) }.map {
                                adapter.getItem(if (isRelateRecommend) it - 4 else it).expIds ?: String()
                            }
                            SZTrack.getInstance().Builder().track()
                                .eventType(TrackEventType.EVENT_TYPE_ACTION)
                                .eventName(TrackEventName.EVENT_NAME_EXPOSE)
                                .pageId(pageId)
                                .moduleId(modelId)
                                .objectType("model")
                                .objectId(newModelIds)
                                .reqId(SZUtil.curReqId)
                                .expIds(expIds)
                                .emit()
                        }
                    }
                    // Stores the raw visible set, before the intersection and offset filter.
                    itemVisibilityHelper.lastPositions = newPositions
                } catch (e: Exception) {
                    // A failed poll is only logged, and the loop goes on to the next interval.
                    Log.e(TAG, "explore poll failed", e)
                }
            }
        }
    }

}
