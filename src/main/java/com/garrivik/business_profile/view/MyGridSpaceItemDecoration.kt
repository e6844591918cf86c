package com.garrivik.business_profile.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal gaps for a grid whose items each take one cell, filled left to right. withTopEdge also
 * puts the margin on the outer left/right edges and above the first row.
 */
class MyGridSpaceItemDecoration(
    private val spanCount: Int,
    private val margin: Int,
    private val withTopEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        if (withTopEdge) {
            outRect.left = margin - column * margin / spanCount
            outRect.right = (column + 1) * margin / spanCount
            if (position < spanCount) {
                outRect.top = margin
            }
        } else {
            outRect.left = column * margin / spanCount
            outRect.right = margin - (column + 1) * margin / spanCount
        }
        outRect.bottom = margin
    }
}
