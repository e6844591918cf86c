package com.garrivik.business_home.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spacing for the recommended models under a model's detail: like HomeStaggeredDecoration, but
 * the rows below the detail's full-span sections start with topMargin above the first row of
 * cards.
 */
class ModelDetailStaggeredDecoration(
    private val spanCount: Int,
    private val itemMargin: Int,
    private val edgeMargin: Int,
    private val topMargin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        if (lp.isFullSpan) return
        val column = lp.spanIndex
        val perItem = (edgeMargin * 2 + itemMargin * (spanCount - 1)) / spanCount
        outRect.left = edgeMargin + column * (itemMargin - perItem)
        outRect.right = perItem - outRect.left
        outRect.top = topMargin
    }
}
