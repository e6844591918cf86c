package com.garrivik.business_profile.activity.printscore

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.lib_common.ext.getDp

/**
 * Gap between the pictures of the horizontal picture row: every picture but the last gets 8 dp on
 * its right.
 */
class PrintItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.right = getDp(8).toInt()
        }
    }
}
