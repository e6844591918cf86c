/*
 * Forwards a row's "more" tap to the activity's popup. It passes the tapped model and its
 * position.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.adapter.PrintModelAdapter
import com.garrivik.lib_room.entity.SZModelEntity

internal class ItemMoreClickListener(private val activity: CollectionManageActivity) :
    Function3<Int, List<SZModelEntity>, PrintModelAdapter, Unit> {

    override fun invoke(position: Int, list: List<SZModelEntity>, adapter: PrintModelAdapter) {
        activity.showMoreActionPopup(list[position], position)
    }
}
