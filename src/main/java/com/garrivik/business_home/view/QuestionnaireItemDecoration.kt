/*
 * Adds a bottom gap below every list item except the last adapter position.
 */
package com.garrivik.business_home.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * space below every questionnaire option except the last.
 */
class QuestionnaireItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter, count is 0 and count - 1 is -1, so no item gets the gap.
        val count = parent.adapter?.itemCount ?: 0
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.bottom = space
        }
    }
}
