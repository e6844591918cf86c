/*
 * Switches the collection screen into batch-selection mode and logs the click. Making tvRight
 * visible matters beyond looks: CollectionRspCollector reads that visibility to decide whether
 * refreshed items show their select boxes.
 */
package com.garrivik.business_home.activity

import android.view.View
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName

internal class BatchModeAction(private val activity: CollectionManageActivity) : () -> Unit {

    override fun invoke() {
        activity.binding.clBottom.visibility = View.VISIBLE
        // Every item currently in the adapter gets a select box; the full rebind below is what
        // makes them appear.
        activity.adapter.list.forEach { it.showSelect = true }
        activity.adapter.notifyDataSetChanged()
        activity.binding.viewTitle.ivRight.visibility = View.GONE
        activity.binding.viewTitle.tvRight.visibility = View.VISIBLE
        activity.binding.tvManage.visibility = View.GONE
        SZTrackManager.instance.trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "my_album_detail", "", "", "batch_mv", null, null, null, true)
    }
}
