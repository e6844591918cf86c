/*
 * Computes which items of a RecyclerView with a StaggeredGridLayoutManager are at least a given
 * fraction visible, and passes a filtered list to the callback. Each call stores its result in
 * lastPositions. The next call then reports only positions visible in both calls, except when no
 * earlier result is stored, in which case everything seen is reported.
 */
package com.garrivik.business_home.util

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ItemVisibilityHelper {

    var lastPositions: List<Int> = mutableListOf<Int>()

    fun findVisibleItemsPositions(
        recyclerView: RecyclerView,
        percent: Float,
        callback: (List<Int>) -> Unit,
    ) {
        try {
            val staggeredGridLayoutManager =
                recyclerView.layoutManager as StaggeredGridLayoutManager
            val firstArr = staggeredGridLayoutManager.findFirstVisibleItemPositions(
                IntArray(staggeredGridLayoutManager.spanCount)
            )
            val lastArr = staggeredGridLayoutManager.findLastVisibleItemPositions(
                IntArray(staggeredGridLayoutManager.spanCount)
            )
            // The visible range spans all columns: the smallest first position and the largest
            // last position across the spans, or 0 when an array is empty.
            val first = firstArr.minOrNull() ?: 0
            val last = lastArr.maxOrNull() ?: 0
            val curVisible = mutableListOf<Int>()
            if (first <= last) {
                for (i in first..last) {
                    val view = staggeredGridLayoutManager.findViewByPosition(i)
                    if (view != null) {
                        val rect = Rect()
                        if (view.getLocalVisibleRect(rect) && (rect.width() * rect.height()) >= (view.measuredWidth * view.measuredHeight * percent)) {
                            curVisible.add(i)
                        }
                    }
                }

            }
            // With no previous sample the current list is passed at once; otherwise only positions
            // also seen last time are passed, so [2,3] then [3,4] yields [3].
            if (lastPositions.isEmpty()) {
                callback(curVisible)
            } else if (lastPositions == curVisible) {
                callback(curVisible)
            } else {
                callback(lastPositions.intersect(curVisible).toMutableList())
            }
            lastPositions = curVisible
        } catch (e: Exception) {
        }
    }
}
