package com.garrivik.business_profile.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for the profile home grid, whose sections sit in one ConcatAdapter. Cards (view type 1)
 * take one column and are spaced like a grid counted from the section's first card; every other
 * row spans the full width and only gets the outer edge margin when includeEdge is set.
 */
class ProfileHomeDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val concatAdapter: ConcatAdapter
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position >= concatAdapter.itemCount) return
        val wrapped = concatAdapter.getWrappedAdapterAndPosition(position)
        val adapter = wrapped.first
        val local = wrapped.second ?: return
        if (adapter.getItemViewType(local) != 1) {
            if (includeEdge) {
                outRect.left = spacing
                outRect.right = spacing
            }
            return
        }
        // Index of this card among the cards of its section.
        var firstCard = local
        while (firstCard > 0 && adapter.getItemViewType(firstCard - 1) == 1) firstCard--
        val index = local - firstCard
        val column = index % spanCount
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
        }
        outRect.bottom = spacing
    }
}
