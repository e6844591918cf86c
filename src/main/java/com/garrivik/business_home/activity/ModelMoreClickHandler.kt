/*
 * Turns a tap on an item's more button into the activity's more-actions popup for that item and
 * its position. The position must be a valid index into listData.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.adapter.PrintModelAdapter
import com.garrivik.lib_room.entity.SZModelEntity

internal class ModelMoreClickHandler(private val activity: PrintManifestActivity) :
    Function3<Int, List<SZModelEntity>, PrintModelAdapter, Unit> {
    override fun invoke(
        position: Int,
        listData: List<SZModelEntity>,
        dataAdapter: PrintModelAdapter
    ) {
        activity.showMoreActionPopup(listData[position], position)
    }

}
