/*
 * Feeds ItemTouchHelper the rules for reordering rows. getMovementFlags sets the allowed drag
 * directions and onMove passes each step of a drag to the adapter, which owns the list order.
 * onSelectedChanged paints the drag background and clearView restores the normal one, so the two
 * drawables bracket every drag.
 */
package com.garrivik.business_profile.view

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.adapter.DragTopAction

/**
 * Long-press drag to reorder the rows of a DragTopAction adapter. The dragged row shows
 * selectedBg while it moves and gets normalBg back when it is dropped. No swipe.
 */
class DragDropCallback(
    private val adapter: DragTopAction,
    @DrawableRes private val normalBg: Int,
    @DrawableRes private val selectedBg: Int
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // A grid can move an item into a neighbouring column, so it gets all four directions; any
        // other layout manager moves items only up and down.
        val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        // Swipe flags are 0, in line with isItemViewSwipeEnabled returning false.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // ItemTouchHelper calls this as the dragged row passes over other rows, so onItemMove
        // receives one step at a time. Returning true tells ItemTouchHelper the move was applied.
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // This also runs with a null holder and the idle state when a drag ends. Only the drag
        // state paints selectedBg, and the null-safe call covers the idle case.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.itemView?.setBackgroundResource(selectedBg)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // This runs once the dropped row settles; normalBg is set after super has reset the view's
        // drag state.
        viewHolder.itemView.setBackgroundResource(normalBg)
    }
}
