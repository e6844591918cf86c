/*
 * Spaces staggered-grid cells so each column gets an equal share of the edge and gap spacing;
 * full-span items get only the side edges.
 */
package com.garrivik.business_home.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spacing for a staggered grid: space between columns and rows, edge on the outer sides.
 */
class StaggeredSpaceItemDecoration(
    private val spanCount: Int,
    private val space: Int,
    private val edge: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Views whose params are not staggered-grid params get no offsets at all.
        val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        if (lp.isFullSpan) {
            outRect.set(edge, 0, edge, 0)
            return
        }
        val column = lp.spanIndex
        // Example: spanCount 2, edge 10, space 6 gives perItem 13; column 0 gets left 10 and right
        // 3, and column 1 gets left 3 and right 10.
        val perItem = (edge * 2 + space * (spanCount - 1)) / spanCount
        outRect.left = edge + column * (space - perItem)
        outRect.right = perItem - outRect.left
        outRect.bottom = space
    }
}
