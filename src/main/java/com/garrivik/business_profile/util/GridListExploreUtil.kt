/*
 * Reports exposure events for grid items that stay at least a given share visible in two checks in
 * a row. startExplore cancels the page's earlier polling job, clears its record of reported ids,
 * and starts a main-thread loop on the owner's lifecycle scope that samples the visible positions
 * every interval. Each model id is emitted once per page until startExplore runs again for that
 * page. jobMap, exploredMap and the mutex are shared by every page.
 */
package com.garrivik.business_profile.util

import android.graphics.Rect
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.adapter.collection.PrintModelAdapter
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

object GridListExploreUtil {

    private const val TAG = "GridListExploreUtil"

    /**
     * One polling job per pageId; calling startExplore again for the same page cancels and
     * replaces it.
     */
    private val jobMap = mutableMapOf<String, Job>()

    /**
     * Model ids already reported for each pageId, so they are not sent again.
     */
    private val exploredMap = mutableMapOf<String, MutableList<String>>()

    /**
     * Held around each update so the read and the write of a page's explored list happen together.
     */
    private val mutex = Mutex()

    fun startExplore(
        owner: LifecycleOwner,
        adapter: PrintModelAdapter,
        recyclerView: RecyclerView,
        percent: Float = 0.5f,
        interval: Long = 500,
        pageId: String = "",
        modelId: String = ""
    ) {
        // Reports the model ids at the given positions that have not been exposed yet on this page
        fun updateExploredModelModelIds(
            pageId: String,
            lastPositions: List<Int>
        ) {
            val explored = (exploredMap[pageId] ?: emptyList()).toMutableList()
            val unExploredPositions =
                lastPositions.filter { !explored.contains(adapter.getItem(it).modelId) }
            val unExploredModIds = unExploredPositions.map { adapter.getItem(it).modelId }
            if (unExploredModIds.isNotEmpty()) {
                exploredMap[pageId] = (exploredMap[pageId] ?: emptyList()).toMutableList().apply {
                    addAll(unExploredModIds)
                }
                // expIds follow the same order as unExploredModIds; a missing expIds becomes an
                // empty string.
                val expIds = unExploredPositions.map { adapter.getItem(it).expIds ?: "" }
                val tracker = SZTrack.getInstance().Builder()
                tracker.track()
                    .eventType(TrackEventType.EVENT_TYPE_ACTION)
                    .eventName(TrackEventName.EVENT_NAME_EXPOSE)
                    .pageId(pageId)
                    .moduleId(modelId)
                    .objectType("model")
                    .objectId(unExploredModIds)
                    .reqId(SZUtil.curReqId)
                    .expIds(expIds)
                    .emit()
            }
        }

        jobMap[pageId]?.cancel()
        exploredMap[pageId]?.clear()
        val helper = ItemVisibilityHelper()
        jobMap[pageId] = owner.lifecycleScope.launch(Dispatchers.Main) {
            while (true) {
                // The delay comes before the first sample, so nothing is reported until interval
                // ms have passed.
                delay(interval)
                try {
                    val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
                    val first = gridLayoutManager.findFirstVisibleItemPosition()
                    val last = gridLayoutManager.findLastVisibleItemPosition()
                    val curVisibleList = mutableListOf<Int>()
                    if (first <= last) {
                        for (i in first..last) {
                            val childView = gridLayoutManager.findViewByPosition(i)
                            if (childView != null) {
                                val rect = Rect()
                                // The visible part must cover at least percent of the measured
                                // size; a 300x200 child with percent 0.5 needs 30000 visible px².
                                if (childView.getLocalVisibleRect(rect)
                                    && (rect.width() * rect.height()) >= (childView.measuredWidth * childView.measuredHeight * percent)
                                ) {
                                    curVisibleList.add(i)
                                }
                            }
                        }
                    }

                    // Both branches report only the positions seen in this sample and the last
                    // one. For example, previous [3,4,5] and current [4,5,6] report 4 and 5, and 6
                    // waits for the next tick.
                    if (helper.lastPositions.equals(curVisibleList)) {
                        mutex.withLock {
                            updateExploredModelModelIds(pageId, curVisibleList)
                        }
                    } else {
                        val intersect = helper.lastPositions.intersect(curVisibleList).toMutableList()
                        mutex.withLock {
                            updateExploredModelModelIds(pageId, intersect)
                        }
                    }
                    // Kept for comparison with the next sample.
                    helper.lastPositions = curVisibleList.toMutableList()
                } catch (e: Exception) {
                }
            }
        }
    }
}
