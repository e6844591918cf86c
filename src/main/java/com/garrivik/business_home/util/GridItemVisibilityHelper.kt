/*
 * Reports which grid positions are at least a given fraction visible, checking each laid-out view
 * between the first and last visible positions. Each call compares its result with lastPositions
 * from the previous call, so call order matters: a newly visible item is reported only once it
 * stays visible across two calls.
 */
package com.garrivik.business_home.util

import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid 视图可见元素统计
 * 在 GridLayoutManager 给出的可见范围内，通过 findViewByPosition 逐个核查条目的可见面积。
 */
class GridItemVisibilityHelper {
    // 最后一次可见元素存储
    var lastPositions: List<Int> = mutableListOf()

    /**
     * 找出可见面积不低于 percent 比例的条目位置，并与上一次结果比较后回调
     */
    fun findVisibleItemsPositions(
        recyclerView: RecyclerView,
        percent: Float,
        callback: (List<Int>) -> Unit
    ) {
        try {
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

            val visibleItems = mutableListOf<Int>()
            for (i in firstVisiblePosition..lastVisiblePosition) {
                val view = layoutManager.findViewByPosition(i) ?: continue
                val visibleRect = Rect()
                // With percent 0.5, a 200×100 view needs at least 10000 visible pixels, so a
                // clipped 200×40 rect (8000) is skipped.
                if (!view.getLocalVisibleRect(visibleRect)
                    || with(visibleRect) { height() * width() } < with(view) { measuredHeight * measuredWidth } * percent
                )
                    continue
                visibleItems.add(i)
            }
            if (lastPositions == visibleItems) {
                callback.invoke(visibleItems)
            } else {
                //有交集且不包括新数据
                callback.invoke(lastPositions.intersect(visibleItems).toMutableList())
            }
            // Stored only on success; an exception, such as a non-grid layout manager, is
            // swallowed and leaves this unchanged without calling back.
            lastPositions = visibleItems
        } catch (e: Exception) {
        }
    }
}
