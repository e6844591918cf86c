/*
 * Reveals the search field and icon, but only when the batch bottom bar is not showing.
 */
package com.garrivik.business_home.activity

import android.view.View

internal class SearchShowAction(private val activity: CollectionManageActivity) : () -> Unit {

    override fun invoke() {
        // Batch mode, shown by a visible clBottom, blocks search.
        if (activity.binding.clBottom.visibility == View.VISIBLE) {
            return
        }
        activity.binding.etSearch.visibility = View.VISIBLE
        activity.binding.ivSearch.visibility = View.VISIBLE
    }
}
