/*
 * Updates the delete button whenever selection changes. It counts selected items across the whole
 * list and puts that count in the localized label.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.i18n.I18nTextFinder

internal class SelectionCountListener(private val activity: CollectionManageActivity) :
    Function2<Int, List<SZModelEntity>, Unit> {

    override fun invoke(position: Int, list: List<SZModelEntity>) {
        // With 3 selected items the label becomes the "delete" text followed by "(3)".
        val count = list.count { it.isSelect }
        if (count == 0) {
            // This throws if BaseApplication.instance is null.
            activity.binding.tvDel.text = I18nTextFinder.findText(BaseApplication.instance!!, "delete")
            // With nothing selected, the button shows the bare label and ignores taps.
            activity.binding.tvDel.isClickable = false
        } else {
            activity.binding.tvDel.text = "${I18nTextFinder.findText(BaseApplication.instance!!, "delete")}($count)"
            activity.binding.tvDel.isClickable = true
        }
    }
}
