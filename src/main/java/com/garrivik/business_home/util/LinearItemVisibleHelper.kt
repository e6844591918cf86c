/*
 * Reports which rows of a RecyclerView are at least a given fraction on screen. A row is reported
 * only once it has been visible on two successive calls. The helper keeps the previous call's
 * positions between calls, so each instance should serve one list.
 */
package com.garrivik.business_home.util

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearItemVisibleHelper {
    //上次可视的item
    var lastPositions: List<Int> = ArrayList()

    inline fun findVisibleItemsPositions(
        recyclerView: RecyclerView, percent: Float, callback: (visibleItems: List<Int>) -> Unit
    ) {
        //线性布局管理器
        try {
            val manager = recyclerView.layoutManager as LinearLayoutManager
            val first = manager.findFirstVisibleItemPosition()
            val end = manager.findLastVisibleItemPosition()
            val lastVisibleItems = ArrayList<Int>()
            for (position in first..end) {
                val view = manager.findViewByPosition(position)
                val visible = view?.let {
                    val rect = Rect()
                    if (it.getLocalVisibleRect(rect)) {
                        // Example: with percent 0.5, a 100×200 view needs at least 10000 visible
                        // pixels, and a 100×120 visible rect gives 12000, so the row counts.
                        it.measuredWidth * it.measuredHeight * percent <= rect.width() * rect.height()
                    } else false
                } ?: false
                if (visible) {
                    lastVisibleItems.add(position)
                }
            }
            // Otherwise only positions also seen on the previous call are reported, in the
            // previous call's order, so a newly visible row waits one round.
            if (lastPositions == lastVisibleItems) {
                callback(lastVisibleItems)
            } else {
                //这里以lastPositions为基准
                callback(lastPositions.intersect(lastVisibleItems).toMutableList())
            }
            lastPositions = lastVisibleItems
        } catch (_: Exception) {
            // failures are ignored; the next check runs on the next round
        }
    }


}
