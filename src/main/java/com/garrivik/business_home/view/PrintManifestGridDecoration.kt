package com.garrivik.business_home.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal spacingValue between the cells of a grid with spanCount columns; with includeEdge the
 * outer sides and the top of the first row get the same spacing.
 */
class PrintManifestGridDecoration(
    private val spanCount: Int,
    private val spacingValue: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = spacingValue - column * spacingValue / spanCount
            outRect.right = (column + 1) * spacingValue / spanCount
            if (position < spanCount) outRect.top = spacingValue
            outRect.bottom = spacingValue
        } else {
            outRect.left = column * spacingValue / spanCount
            outRect.right = spacingValue - (column + 1) * spacingValue / spanCount
            if (position >= spanCount) outRect.top = spacingValue
        }
    }
}
