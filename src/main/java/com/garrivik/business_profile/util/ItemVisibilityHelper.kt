/*
 * Works out which grid positions of a RecyclerView are visible enough, and compares each result
 * with the one from the previous call. findVisibleItemsPositions measures the laid-out items and
 * stores the result in lastPositions. The callback therefore gets only positions that qualified on
 * two calls in a row.
 */
package com.garrivik.business_profile.util

import android.graphics.Rect

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ItemVisibilityHelper {

    var lastPositions: MutableList<Int> = mutableListOf()

    fun findVisibleItemsPositions(recyclerView: RecyclerView, percent: Float, callback: (list: MutableList<Int>) -> Unit) {
        // Any exception, including a layout manager that is not a GridLayoutManager, is swallowed:
        // the callback does not run and lastPositions stays unchanged.
        try {
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            val firstIndex = layoutManager.findFirstVisibleItemPosition()
            val lastIndex = layoutManager.findLastVisibleItemPosition()
            val posMutableList = mutableListOf<Int>()
            for (i in firstIndex..lastIndex) {
                val item = layoutManager.findViewByPosition(i)
                if (item != null) {
                    val result = Rect()
                    val localVisibleRect = item.getLocalVisibleRect(result)
                    // The visible pixel area must reach percent of the measured area. For example,
                    // a 100×200 item with percent 0.5 needs at least 10000 visible pixels.
                    if (localVisibleRect && result.width() * result.height() >= item.measuredWidth * item.measuredHeight * percent) {
                        posMutableList.add(i)
                    }
                }
            }
            if (lastPositions == posMutableList) {
                callback.invoke(posMutableList)
            } else {
                // If the last list was [2,3,4] and the current one is [3,4,5], the callback gets
                // [3,4]. While lastPositions is still empty, the callback gets an empty list.
                callback.invoke(lastPositions.intersect(posMutableList).toMutableList())
            }
            lastPositions = posMutableList
        } catch (e: Exception) {
        }
    }
}
