package com.garrivik.business_home.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spacing for the two-column staggered feed: itemMargin between columns and rows, edgeMargin on
 * the outer sides and topMargin above the first row. Full-span items take the edge margins only.
 */
class HomeStaggeredDecoration(
    private val spanCount: Int,
    private val itemMargin: Int,
    private val edgeMargin: Int,
    private val topMargin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        if (lp == null || lp.isFullSpan) {
            outRect.set(edgeMargin, 0, edgeMargin, 0)
            return
        }
        val column = lp.spanIndex
        // Every column gets the same total width of offsets, so the columns stay equal.
        val perItem = (edgeMargin * 2 + itemMargin * (spanCount - 1)) / spanCount
        outRect.left = edgeMargin + column * (itemMargin - perItem)
        outRect.right = perItem - outRect.left
        outRect.top = if (position < spanCount) topMargin else 0
        outRect.bottom = itemMargin
    }
}
