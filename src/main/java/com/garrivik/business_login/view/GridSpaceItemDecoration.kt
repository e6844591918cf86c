package com.garrivik.business_login.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts `space` pixels between the columns of a grid; the outer edges get none.
 */
class GridSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = parent.getChildAdapterPosition(view) % spanCount
        // Each item gives up an equal share, so every column stays the same width.
        outRect.left = column * space / spanCount
        outRect.right = space - (column + 1) * space / spanCount
    }
}
